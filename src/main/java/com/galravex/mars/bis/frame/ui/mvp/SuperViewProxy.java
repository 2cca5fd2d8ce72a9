/*
 * Wraps a view object in a dynamic proxy over the interfaces its class declares, forwarding each
 * call to it and recording the call. Exceptions thrown by the view are logged and swallowed, and
 * the proxy returns null for that call. BasePresenter uses this to give subclasses a proxied view.
 */
package com.galravex.mars.bis.frame.ui.mvp;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * View代理类，调用View层具体实现类的方法
 */
public class SuperViewProxy implements InvocationHandler {

    /**
     * view的真实实例对象
     */
    private final Object mTarget;
    /**
     * 是否忽略参数输出
     */
    private final boolean mIgnoreArgsOutput;

    private SuperViewProxy(Object target, boolean ignoreArgsOutput) {
        mTarget = target;
        mIgnoreArgsOutput = ignoreArgsOutput;
    }

    /**
     * 调用View具体实现类的方法
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        Object result = null;
        try {
            result = method.invoke(mTarget, args);
            // With mIgnoreArgsOutput set, null is recorded in place of the arguments, so they are
            // never formatted.
            ProxyInvokeRecord.invoke(mTarget, method, mIgnoreArgsOutput ? null : args, "V-Pxy");
        } catch (Throwable e) {
            Log.e(mTarget.toString(), "SuperViewProxy-ISuperView实现类中发生异常");
            ProxyInvokeRecord.invokeException(e, "MVP-View");
        }
        return result;
    }

    /**
     * 创建代理类
     */
    Object getProxy() {
        // getInterfaces lists only interfaces declared by the target's own class, not its
        // superclasses, so the ISuperView cast in getProxyInstance works only when one of them is
        // ISuperView or extends it; on failure this returns null, which the cast passes through.
        try {
            //代理目标实现的全部接口
            return Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                    mTarget.getClass().getInterfaces(), this);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 不忽略参数输出
     */
    public static ISuperView getProxyInstance(Object target) {
        return getProxyInstance(target, false);
    }

    public static ISuperView getProxyInstance(Object target, boolean ignoreArgsOutput) {
        return (ISuperView) new SuperViewProxy(target, ignoreArgsOutput).getProxy();
    }
}
