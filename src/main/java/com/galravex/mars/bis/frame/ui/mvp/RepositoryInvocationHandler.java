/*
 * Proxies a repository interface so that repeated calls to the same method within one second are
 * dropped. Each method name keeps its own last-call time in a concurrent map; excluded names,
 * which always include onClear, skip the check. Exceptions from the target are printed and the
 * proxy returns null.
 */
package com.galravex.mars.bis.frame.ui.mvp;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Repository调用处理器
 * 拦截高频率的调用
 */
public class RepositoryInvocationHandler implements InvocationHandler {
    /**
     * 执行方法的最小间隔时间
     */
    private final long MinInvokeIntervalMillis = 1000L;
    /**
     * 上次执行时间, per method name
     */
    private final Map<String, Long> mPreInvokeMillis = new ConcurrentHashMap<>();
    private String TAG = getClass().getSimpleName();
    private Object mTarget;
    private Set<String> mExcludeList;

    /**
     * onClear is always excluded so cleanup is never throttled; the TreeSet ignores duplicate
     * names passed in excludeMethods.
     */
    private RepositoryInvocationHandler(final Object target, final String... excludeMethods) {
        mTarget = target;
        mExcludeList = new TreeSet<>();
        mExcludeList.add("onClear");
        if (excludeMethods != null) {
            mExcludeList.addAll(Arrays.asList(excludeMethods));
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        Object result = null;
        try {
            // Each non-excluded method has its own throttle: a call within 1000 ms of that
            // method's last completed call is dropped and returns null. A method's first call
            // always passes.
            if (!mExcludeList.contains(method.getName()) && isMultiClick(method.getName())) {
                // A throttled call returns null to the caller, the same result as a failed call.
                Log.e(TAG, "RepositoryHandler : intercept method = " + method.getName());
                return null;
            }
            Log.d(TAG, "RepositoryHandler : invoke method = " + method.getName());
            result = method.invoke(mTarget, args);
            // Set only after the target returns. A throwing call leaves the timestamp unchanged.
            mPreInvokeMillis.put(method.getName(), System.currentTimeMillis());
            ProxyInvokeRecord.invoke(mTarget, method, args, "Repository-Pxy");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True only when the method has a recorded time under 1000 ms old: last call at 5000 and now
     * 5800 gives 800 < 1000 and blocks; now 6000 gives 1000, which is not less, and passes.
     */
    private boolean isMultiClick(String methodName) {
        // Keyed by name alone, so overloads of one method share a single throttle.
        Long preInvokeMillis = mPreInvokeMillis.get(methodName);
        return preInvokeMillis != null && System.currentTimeMillis() - preInvokeMillis < MinInvokeIntervalMillis;
    }

    public static <T> T createProxy(final Class<T> clz, final Object target, final String... excludeMethods) {
        return (T) Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                new Class[]{clz}, new RepositoryInvocationHandler(target, excludeMethods));
    }

    /**
     * Passes an empty array, so only onClear is excluded.
     */
    public static <T> T createProxy(final Class<T> clz, final Object target) {
        return createProxy(clz, target, new String[]{});
    }
}
