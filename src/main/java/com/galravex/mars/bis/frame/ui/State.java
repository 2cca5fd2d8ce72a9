/*
 * Carries a UI status from a view model to its view: a loading show or hide signal, or an HTTP
 * error with its code, message and request URL. Instances are filled only through the nested
 * Builder, which must call create() before any setter. The three query methods compare one shared
 * state field against distinct flag constants.
 */
package com.galravex.mars.bis.frame.ui;

import java.io.Serializable;

/**
 * ViewModel的全局类,（WARNING）禁止修改属性和增加属性
 * <p>
 * 已包含http返回的错误情况状态
 */
public final class State implements Serializable {

    /**
     * http响应错误
     */
    private final static int HTTP_RESPONSE_ERROR = 0x00000010;
    /**
     * 隐藏加载对话框
     */
    private final static int DISMISS_LOAD_DIALOG = 0x00000020;
    /**
     * 显示加载对话框
     */
    private final static int SHOW_LOAD_DIALOG = 0x00000040;

    /**
     * Stays -1 until httpErrorCode sets it, so a State built without an error code reports -1.
     */
    private int mHttpErrorCode = -1;
    private String mHttpErrorMessage;
    /**
     * Holds at most one of the three flags; a fresh State holds 0, so httpError, showLoading and
     * dismissLoading all return false.
     */
    private int mState;

    private String mRequestUrl;

    /**
     * Uses an equality check, not a bit test, because each builder setter overwrites mState
     * instead of combining flags.
     */
    public Boolean httpError() {
        return mState == HTTP_RESPONSE_ERROR;
    }

    public boolean showLoading() {
        return mState == SHOW_LOAD_DIALOG;
    }

    public boolean dismissLoading() {
        return mState == DISMISS_LOAD_DIALOG;
    }

    public String getRequestUrl() {
        return mRequestUrl;
    }

    public int getHttpErrorCode() {
        return mHttpErrorCode;
    }

    public String getHttpErrorMessage() {
        return mHttpErrorMessage;
    }

    //禁止修改状态类
    public static class Builder {
        /**
         * Null until create() runs; every setter does nothing while it is null, so new
         * Builder().showLoading().build() returns null.
         */
        private State mResult;

        public State build() {
            return mResult;
        }

        public Builder httpResponseError() {
            if (mResult != null) {
                // Overwrites any earlier flag: create().httpResponseError().showLoading() ends as
                // a loading state with httpError() false.
                mResult.mState = HTTP_RESPONSE_ERROR;
            }
            return this;
        }

        public Builder httpRequestUrl(final String url) {
            if (mResult != null) {
                mResult.mRequestUrl = url;
            }
            return this;
        }

        public Builder httpErrorCode(int errorCode) {
            if (mResult != null) {
                mResult.mHttpErrorCode = errorCode;
            }
            return this;
        }

        public Builder httpErrorMessage(String message) {
            if (mResult != null) {
                mResult.mHttpErrorMessage = message;
            }
            return this;
        }

        public Builder dismissLoading() {
            if (mResult != null) {
                mResult.mState = DISMISS_LOAD_DIALOG;
            }
            return this;
        }

        public Builder showLoading() {
            if (mResult != null) {
                mResult.mState = SHOW_LOAD_DIALOG;
            }
            return this;
        }

        /**
         * Starts a new State and drops any one built earlier by this builder; build() returns this
         * live instance, so setters called after build still change it.
         */
        public Builder create() {
            mResult = new State();
            return this;
        }
    }

}
