/*
 * Chained setters for request headers and parameter data, each returning an IHttpParams for
 * further calls.
 */
package com.galravex.mars.lib.http.lib.request;

import java.util.Map;

public interface IHttpParams {

    IHttpParams header(String name, String value);

    IHttpParams headers(Map<String, String> headers);

    IHttpParams param(IParamData paramData);

}
