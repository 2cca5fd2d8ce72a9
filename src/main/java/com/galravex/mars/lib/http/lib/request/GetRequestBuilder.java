/*
 * Builds an OkHttp GET request from the URL in the parameter data given to param, plus the headers
 * and tag gathered by the base class. The setter overrides only narrow the return type, so chained
 * calls stay on this builder.
 */
package com.galravex.mars.lib.http.lib.request;

import com.galravex.mars.lib.http.lib.HttpClient;
import com.galravex.mars.lib.http.lib.response.AbstractHttpCallBack;

import java.util.Map;

import okhttp3.Request;

public class GetRequestBuilder extends AbstractRequestKt {

    public GetRequestBuilder(HttpClient httpClient) {
        super(httpClient);
    }

    @Override
    protected Request getRequest() {
        // The URL is read from getIRequestBody, so param must supply the parameter data before the
        // request is built. No body is attached.
        return new Request.Builder().url(getIRequestBody().getUrlStr())
                .headers(headers())
                .tag(tag())
                .get().build();
    }

    @Override
    public GetRequestBuilder header(String name, String value) {
        // The cast succeeds only when the base method returns this builder itself.
        return (GetRequestBuilder) super.header(name, value);
    }

    @Override
    public GetRequestBuilder headers(Map<String, String> headers) {
        return (GetRequestBuilder) super.headers(headers);
    }

    @Override
    public <E> void enqueue(AbstractHttpCallBack<E> callBack) {
        super.enqueue(callBack);
    }

    @Override
    public GetRequestBuilder tag(Object tag) {
        return (GetRequestBuilder) super.tag(tag);
    }

    @Override
    public GetRequestBuilder url(String path) {
        return (GetRequestBuilder) super.url(path);
    }

    @Override
    public GetRequestBuilder param(IParamData paramData) {
        return (GetRequestBuilder) super.param(paramData);
    }

    @Override
    protected String method() {
        // Names this builder's verb. getRequest applies GET on its own through get(), so the two
        // must agree.
        return "GET";
    }

}
