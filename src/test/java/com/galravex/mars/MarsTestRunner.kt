/*
 * Each test method gets an instrumentation configuration built on Robolectric's default one, with
 * the server package, ServerListener and gson kept out of the sandbox class loader. Classes kept
 * out are loaded once by the outer loader, so the sandboxed test and the JUnit listener share the
 * static ServerListener.server and the same JsonObject class.
 */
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
            .doNotAcquirePackage("com.google.gson") // server.user(...) answers gson JsonObjects
            // One name per test gives each test its own sandbox: the app starts on a fresh device,
            // with none of its singletons (signed-in user, SDKs) left over from the test before.
            .doNotAcquireClass("${method?.declaringClass?.name}#${method?.name}")
            .build()
}
