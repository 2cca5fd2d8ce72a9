/*
 * A generic outcome callback: success carries a typed result, and failure carries only a message
 * string.
 */
package com.galravex.mars.lib.common.status;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFail(String msg);

}
