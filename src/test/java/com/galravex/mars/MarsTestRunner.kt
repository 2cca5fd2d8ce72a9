package com.galravex.mars

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric's runner, leaving the server replacement and its listener to the outer class loader
 * so that tests see the one server instance that ServerListener started.
 */
class MarsTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod?): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("com.galravex.mars.server")
            .doNotAcquireClass(ServerListener::class.java.name)
            .build()
}
