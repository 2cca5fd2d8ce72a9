/*
 * Wraps an object in a dynamic proxy for one interface and forwards every call to it, recording
 * each call unless its method name is in the ignore list. The createProxy methods either take an
 * existing target or build one with the class's no-argument constructor. A failing target call is
 * logged and reported, and the proxy returns null instead of throwing.
 */
package com.galravex.mars.bis.frame.ui.mvp;

import com.galravex.mars.lib.common.utils.LogUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * <p>动态代理工厂<p/>
 */
public class PresenterFactoryProxy implements InvocationHandler {

    private final Object mTarget;
    /**
     * Null means no method is ignored; names are matched exactly against Method.getName, so one
     * entry covers every overload with that name.
     */
    private String[] ignoreRecordMethods = null;

    private PresenterFactoryProxy(Object target) {
        mTarget = target;
    }

    private PresenterFactoryProxy(Object target, String[] ignoreRecordMethods) {
        mTarget = target;
        this.ignoreRecordMethods = ignoreRecordMethods;
    }

    /**
     * 调用Presenter具体实现类的方法
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        Object result = null;
        try {
            // Recording happens only after the call returns, so a call that throws goes to
            // invokeException and is never recorded.
            result = method.invoke(mTarget, args);
            if (!isIgnoreMethod(method.getName())) {
                ProxyInvokeRecord.invoke(mTarget, method, args, "P-Pxy");
            }
        } catch (Throwable e) {
            // Reached for the InvocationTargetException wrapping the target's own exception as
            // well as for reflection errors, so callers see neither.
            LogUtils.e(mTarget.toString(), "PresenterFactoryProxy-Presenter实现类中发生异常");
            ProxyInvokeRecord.invokeException(e, "MVP-Presenter");
        }
        return result;
    }

    private boolean isIgnoreMethod(final String methodName) {
        if (ignoreRecordMethods == null) return false;
        for (String ignoreRecordMethod : ignoreRecordMethods) {
            if (methodName.equals(ignoreRecordMethod)) {
                return true;
            }
        }
        return false;
    }

    public static <T> T createProxy(Class<T> clz, Object target) {
        // Uses the current thread's context class loader and implements only clz, so the proxy can
        // be cast to clz but not to other interfaces of the target.
        return (T) Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                new Class[]{clz}, new PresenterFactoryProxy(target));
    }

    public static <T> T createProxy(Class<T> clz, Class<? extends T> cls) {
        Object obj = null;
        try {
            // Needs an accessible no-argument constructor; if creating fails, the trace is printed
            // and the proxy wraps null.
            obj = cls.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return (T) Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                new Class[]{clz}, new PresenterFactoryProxy(obj));
    }

    /**
     * Like the two-argument form, except calls to methods named in ignoreRecordMethods still run
     * but are not recorded.
     */
    public static <T> T createProxy(Class<T> clz, Class<? extends T> cls, String... ignoreRecordMethods) {
        Object obj = null;
        try {
            obj = cls.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return (T) Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                new Class[]{clz}, new PresenterFactoryProxy(obj, ignoreRecordMethods));
    }
}
