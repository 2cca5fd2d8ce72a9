/*
 * Builds an OkHttp POST request whose URL and body both come from the parameter data set by param,
 * with headers and tag from the base class. The setter overrides narrow the return type for
 * chaining, except param, which is declared to return IHttpParams, so a chain continuing after it
 * sees only that interface.
 */
package com.galravex.mars.lib.http.lib.request;

import com.galravex.mars.lib.http.lib.HttpClient;
import com.galravex.mars.lib.http.lib.response.AbstractHttpCallBack;

import java.util.Map;

import okhttp3.Request;

public class PostRequestBuilder extends AbstractRequestKt {


    public PostRequestBuilder(HttpClient httpClient) {
        super(httpClient);
    }

    @Override
    protected Request getRequest() {
        final IParamData iRequestBody = getIRequestBody();
        // Without parameter data there is neither a URL nor a body, so building stops with a
        // RuntimeException. param must therefore be called before the request is built.
        if (iRequestBody == null) {
            throw new RuntimeException("PostRequestBuilder getIRequestBody  is null");
        }
        return new Request.Builder()
                .url(iRequestBody.getUrlStr())
                .headers(headers())
                .post(iRequestBody.getRequestBody())
                .tag(tag())
                .build();
    }

    @Override
    protected String method() {
        // Names this builder's verb. getRequest attaches the body through post() separately, so
        // the two must agree.
        return "POST";
    }

    @Override
    public PostRequestBuilder header(String name, String value) {
        return (PostRequestBuilder) super.header(name, value);
    }

    @Override
    public PostRequestBuilder headers(Map<String, String> headers) {
        return (PostRequestBuilder) super.headers(headers);
    }

    @Override
    public <E> void enqueue(AbstractHttpCallBack<E> callBack) {
        super.enqueue(callBack);
    }

    @Override
    public PostRequestBuilder tag(Object tag) {
        return (PostRequestBuilder) super.tag(tag);
    }

    @Override
    public PostRequestBuilder url(String path) {
        return (PostRequestBuilder) super.url(path);
    }

    @Override
    public IHttpParams param(IParamData paramData) {
        return (PostRequestBuilder) super.param(paramData);
    }
}
