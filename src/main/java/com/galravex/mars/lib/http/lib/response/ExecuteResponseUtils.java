/*
 * Turns a synchronous OkHttp response into an HttpBaseResponse or a KtException. Both overloads
 * read the body as UTF-8, close the response, run the text through the client's decoder, parse it,
 * apply the optional pretreatment, and accept only a parsed code of 200. They differ in how they
 * handle HTTP error statuses and in whether a Type is passed to the parser.
 */
package com.galravex.mars.lib.http.lib.response;

import android.text.TextUtils;

import com.galravex.mars.lib.http.kt.KtHttpClient;
import com.galravex.mars.lib.http.kt.exception.KtException;
import com.galravex.mars.lib.http.lib.HttpCodeEnum;
import com.galravex.mars.lib.http.lib.json.GsonUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.functions.Function1;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ExecuteResponseUtils {


    /**
     * execute 同步请求结果
     * <p>
     * 这一步是网络请求结果解析
     */
    public static <T> HttpBaseResponse execute(Request request, Response response, Class<T> clazz,
                                               Function1<HttpBaseResponse<?>, HttpBaseResponse<?>> pretreatment) throws IOException, KtException {
        // On an HTTP error status the body is decoded as well, so the server's error text becomes
        // the exception message, together with the status code and URL.
        if (!response.isSuccessful()) {
            final byte[] bodyBytes = response.body().bytes();
            String decode = new String(bodyBytes, StandardCharsets.UTF_8);
            decode = KtHttpClient.INSTANCE.getEncodeOrDecode().deConde(request, decode);
            throw new KtException(response.code(), decode, null, request.url().toString());
        }
        final ResponseBody responseBody = response.body();
        String bodyString;
        if (responseBody != null) {
            final byte[] bodyBytes = responseBody.bytes();
            bodyString = new String(bodyBytes, StandardCharsets.UTF_8);
        } else {
            bodyString = "";
        }
        // The response is closed once its bytes are in memory, before decoding and parsing.
        response.close();
        bodyString = KtHttpClient.INSTANCE.getEncodeOrDecode().deConde(request, bodyString);
        // A missing body becomes "", and empty decoded text stops here as REQUEST_DECODE_ERROR
        // instead of reaching the parser.
        if (TextUtils.isEmpty(bodyString)) {
            throw new KtException(HttpCodeEnum.REQUEST_DECODE_ERROR.mCode, HttpCodeEnum.REQUEST_DECODE_ERROR.mDesc, null, request.url().toString());
        }
        HttpBaseResponse baseResponse = GsonUtils.INSTANCE.parseBaseResponse(bodyString, clazz);
        if (baseResponse == null) {
            throw new KtException(HttpCodeEnum.JSON_EXCEPTION.mCode, HttpCodeEnum.JSON_EXCEPTION.mDesc, null, request.url().toString());
        }
        // The pretreatment runs before the code check, and its result replaces the parsed
        // response, so it can change which outcome the caller gets.
        if (pretreatment != null) {
            baseResponse = pretreatment.invoke(baseResponse);
        }
        final int code = baseResponse.getCode();
        // A 200 HTTP status is not enough: the parsed code must also be 200. For example, a body
        // carrying code 401 throws a KtException with 401 and its error message.
        if (code != 200) {
            throw new KtException(code, baseResponse.getErrorMsg(), null, request.url().toString());
        }
        return baseResponse;
    }

    public static <T> HttpBaseResponse execute(Request request, Response response, Type type, Class<T> clazz,
                                               Function1<HttpBaseResponse<?>, HttpBaseResponse<?>> pretreatment) throws IOException, KtException {
        // This overload neither reads nor decodes the error body. It throws with the fixed
        // REQUEST_EXCEPTION description, wrapping the response's toString in an IOException as the
        // cause.
        if (!response.isSuccessful()) {
            throw new KtException(response.code(), HttpCodeEnum.REQUEST_EXCEPTION.mDesc, new IOException(response.toString()), request.url().toString());
        }
        final ResponseBody responseBody = response.body();
        String bodyString;
        if (responseBody != null) {
            final byte[] bodyBytes = responseBody.bytes();
            bodyString = new String(bodyBytes, StandardCharsets.UTF_8);
        } else {
            bodyString = "";
        }
        response.close();
        bodyString = KtHttpClient.INSTANCE.getEncodeOrDecode().deConde(request, bodyString);
        if (TextUtils.isEmpty(bodyString)) {
            throw new KtException(HttpCodeEnum.REQUEST_DECODE_ERROR.mCode, HttpCodeEnum.REQUEST_DECODE_ERROR.mDesc, null, request.url().toString());
        }
        HttpBaseResponse baseResponse = GsonUtils.INSTANCE.parseBaseResponse(bodyString, clazz, type);
        if (baseResponse == null) {
            throw new KtException(HttpCodeEnum.JSON_EXCEPTION.mCode, HttpCodeEnum.JSON_EXCEPTION.mDesc, null, request.url().toString());
        }
        if (pretreatment != null) {
            baseResponse = pretreatment.invoke(baseResponse);
        }
        final int code = baseResponse.getCode();
        if (code != 200) {
            throw new KtException(code, baseResponse.getErrorMsg(), null, request.url().toString());
        }
        return baseResponse;
    }
}
