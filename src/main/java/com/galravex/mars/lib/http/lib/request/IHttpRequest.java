/*
 * Request contract: set a tag and URL, then run the request. The synchronous execute returns a
 * parsed HttpBaseResponse or throws KtException; otherwise an AbstractHttpCallBack is handed to
 * enqueue or to the callback form of execute.
 */
package com.galravex.mars.lib.http.lib.request;

import com.galravex.mars.lib.http.kt.exception.KtException;
import com.galravex.mars.lib.http.lib.response.AbstractHttpCallBack;
import com.galravex.mars.lib.http.lib.response.HttpBaseResponse;

import java.lang.reflect.Type;

public interface IHttpRequest {

    IHttpRequest tag(Object tag);

    IHttpRequest url(String path);

    <T> HttpBaseResponse<T> execute(Type type,Class<T> tClass) throws KtException;


    <T> HttpBaseResponse<T>  execute(Class<T> tClass) throws KtException ;


    <E> void enqueue(AbstractHttpCallBack<E> callBack);

    <E> void execute(final AbstractHttpCallBack<E> callBack);

}
