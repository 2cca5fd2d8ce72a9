/*
 * Maps exception types to fixed negative codes, each with a short description. switchEnum compares
 * exact simple names, so a subclass under another name, or any unlisted exception, falls to
 * REQUEST_EXCEPTION.
 */
package com.galravex.mars.lib.http.lib;

/**
 * Local error codes for failures that carry no server code; switchEnum maps an exception's simple
 * class name to one of them.
 */
public enum HttpCodeEnum {
    REQUEST_EXCEPTION(-1, "Request failed"),
    REQUEST_TIME_OUT(-2, "Request timed out"),
    NETWORK_ERROR(-3, "Network unavailable"),
    REQUEST_DECODE_ERROR(-4, "Response decode failed"),
    JSON_EXCEPTION(-5, "Response parse failed");

    public final int mCode;
    public final String mDesc;

    HttpCodeEnum(int code, String desc) {
        mCode = code;
        mDesc = desc;
    }

    public static HttpCodeEnum switchEnum(String exceptionSimpleName) {
        // Example: an UnknownHostException gives NETWORK_ERROR, code -3. REQUEST_DECODE_ERROR and
        // JSON_EXCEPTION are never returned here.
        switch (exceptionSimpleName) {
            case "SocketTimeoutException":
            case "InterruptedIOException":
                return REQUEST_TIME_OUT;
            case "UnknownHostException":
            case "ConnectException":
            case "NoRouteToHostException":
                return NETWORK_ERROR;
            default:
                return REQUEST_EXCEPTION;
        }
    }
}
