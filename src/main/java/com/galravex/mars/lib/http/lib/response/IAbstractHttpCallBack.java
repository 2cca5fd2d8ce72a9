/*
 * Callback contract; onFailure defaults to doing nothing, so implementers need only onSuccess.
 */
package com.galravex.mars.lib.http.lib.response;

interface IAbstractHttpCallBack<T> {


    void onSuccess(HttpBaseResponse<T> baseResponse);

    default void onFailure(int errorCode, String errorMsg, Throwable error) {

    }

}
