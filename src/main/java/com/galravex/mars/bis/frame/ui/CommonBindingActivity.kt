/*
 * An activity base that creates its view binding by reflection. It walks the type arguments of the
 * runtime class's direct generic superclass, and for the first class whose simple name contains
 * Binding and which implements ViewBinding, calls its static inflate(LayoutInflater) and stores
 * the result in viewBinding. Reflection failures on one candidate are logged and the loop moves to
 * the next type argument.
 */
package com.galravex.mars.bis.frame.ui

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.galravex.mars.lib.common.utils.LogUtils
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

/**
 * 封装反射获取ViewBinding
 */
abstract class CommonBindingActivity<VB : ViewBinding>(block: (LayoutInflater) -> VB) : BaseActivity<VB>(block) {
    protected lateinit var viewBinding: VB
    override fun assertViewBinding(): VB {
        val type = javaClass.genericSuperclass
        // The cast requires the direct superclass to be parameterized, e.g. class MainActivity :
        // CommonBindingActivity<ActivityMainBinding>(...), whose single type argument is the
        // binding class.
        for (v in (type as ParameterizedType).actualTypeArguments) {
            try {
                val aClass: Class<*> = v as Class<*>
                if (aClass.simpleName.contains("Binding")) {
                    val interfaces = aClass.interfaces
                    if (interfaces == null || interfaces.isEmpty()) continue
                    for (anInterface in interfaces) {
                        if (anInterface == ViewBinding::class.java) {
                            val declaredMethod = aClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
                            if (declaredMethod != null) {
                                // Passing null as the receiver works because generated binding
                                // classes declare inflate as static.
                                viewBinding = declaredMethod.invoke(null, layoutInflater) as VB
                                return viewBinding
                            }
                        }
                    }
                }
            } catch (e: NoSuchMethodException) {
                LogUtils.e("CommonBindingActivity-assertViewBinding", "$e")
            } catch (e: IllegalAccessException) {
                LogUtils.e("CommonBindingActivity-assertViewBinding", "$e")
            } catch (e: InvocationTargetException) {
                LogUtils.e("CommonBindingActivity-assertViewBinding", "$e")
            }
        }
        return viewBinding
    }
}
