/*
 * Adapts an OkHttp Callback to an AbstractHttpCallBack for asynchronous requests. Transport errors
 * and HTTP error statuses go straight to onFailure. Otherwise the body is read as UTF-8, decoded,
 * parsed into the callback's content class and optionally pretreated, then passed to onSuccess
 * only when its code is 200. Each failure path returns right after onFailure.
 */
package com.galravex.mars.lib.http.lib.response;

import android.text.TextUtils;

import com.galravex.mars.lib.http.kt.KtHttpClient;
import com.galravex.mars.lib.http.lib.HttpCodeEnum;
import com.galravex.mars.lib.http.lib.json.GsonUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpCallBack<T> implements Callback {

    /**
     * May be null; then both callbacks return at once and the response is ignored.
     */
    private final AbstractHttpCallBack<T> mCallBack;
    private final Function1<HttpBaseResponse<?>, HttpBaseResponse<?>> pretreatment;

    public HttpCallBack(AbstractHttpCallBack<T> callBack, Function1<HttpBaseResponse<?>, HttpBaseResponse<?>> pretreatment) {
        mCallBack = callBack;
        this.pretreatment = pretreatment;
    }


    @Override
    public void onFailure(Call call, IOException e) {
        if (mCallBack == null) {
            return;
        }
        // The exception's simple class name selects the HttpCodeEnum entry; for example, a
        // SocketTimeoutException is looked up as "SocketTimeoutException". The original exception
        // is passed along.
        final HttpCodeEnum httpCodeEnum = HttpCodeEnum.switchEnum(e.getClass().getSimpleName());
        mCallBack.onFailure(httpCodeEnum.mCode, httpCodeEnum.mDesc, e);
    }


    /**
     * enqueue 异步请求结果
     *
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Call call, Response response) throws IOException {

        if (mCallBack == null) {
            return;
        }
        // HTTP error statuses report the status code and a fixed description without reading the
        // body.
        if (!response.isSuccessful()) {
            mCallBack.onFailure(response.code(), HttpCodeEnum.REQUEST_EXCEPTION.mDesc, new IOException(response.toString()));
            return;
        }
        final ResponseBody responseBody = response.body();
        String bodyString;
        if (responseBody != null) {
            final byte[] bodyBytes = responseBody.bytes();
            bodyString = new String(bodyBytes, StandardCharsets.UTF_8);
            responseBody.close();
        } else {
            bodyString = "";
        }
        final Request request = call.request();
        final String decodeString = KtHttpClient.INSTANCE.getEncodeOrDecode().deConde(request, bodyString);
        if (TextUtils.isEmpty(decodeString)) {
            mCallBack.onFailure(HttpCodeEnum.REQUEST_DECODE_ERROR.mCode, HttpCodeEnum.REQUEST_DECODE_ERROR.mDesc, null);
            return;
        }
        // The target class is taken from the callback, so setContentClazz or the callback's
        // generic type decides what the payload parses into.
        HttpBaseResponse baseResponse = GsonUtils.INSTANCE.parseBaseResponse(decodeString, mCallBack.getContentClazz());
        if (baseResponse == null) {
            mCallBack.onFailure(HttpCodeEnum.JSON_EXCEPTION.mCode, HttpCodeEnum.JSON_EXCEPTION.mDesc, null);
            return;
        }
        // Runs before the code check, so its result decides between success and failure.
        if (pretreatment != null) {
            baseResponse = pretreatment.invoke(baseResponse);
        }
        final int code = baseResponse.getCode();
        // Only code 200 counts as success. Other codes go to onFailure with the server's message.
        if (code != 200) {
            mCallBack.onFailure(code, baseResponse.getErrorMsg(), null);
            return;
        }
        mCallBack.onSuccess(baseResponse);
    }
}
