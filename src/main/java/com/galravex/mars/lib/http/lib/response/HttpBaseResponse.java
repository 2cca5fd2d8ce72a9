/*
 * Gson fills the three fields by reflection from the response JSON; there are no setters for code
 * or message.
 */
package com.galravex.mars.lib.http.lib.response;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer envelope: {"code": Int, "message": String, "data": T}. Code 200 is success.
 */
public class HttpBaseResponse<T> {

    /**
     * A missing code stays 0, and a missing data stays null.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
