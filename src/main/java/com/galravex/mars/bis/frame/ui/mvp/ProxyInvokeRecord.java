/*
 * Call-record helpers shared by the invocation handlers: invoke formats the target's simple class
 * name, the method name and the arguments, and invokeException receives failures.
 */
package com.galravex.mars.bis.frame.ui.mvp;

import java.lang.reflect.Method;

public final class ProxyInvokeRecord {

    public static void invoke(final Object clz, Method method, final Object[] args, final Object tags) {
        // 格式化结果当前未被使用
        String.format("clz = %s, md = %s, args = %s",
                clz == null ? "NULL" : clz.getClass().getSimpleName(), method.getName(), buildArgs(args));
    }

    /**
     * 方法调用时出现异常的记录，当前不做处理
     */
    public static void invokeException(final Throwable e, final Object tag) {
    }

    /**
     * Joins each argument's string form with commas and drops the trailing comma: [1, null, "x"]
     * gives "1,null,x"; null or empty args give an empty string.
     */
    public static String buildArgs(final Object[] args) {
        final StringBuilder builder = new StringBuilder("");
        if (args != null && args.length > 0) {
            for (final Object arg : args) {
                builder.append(arg).append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

}
