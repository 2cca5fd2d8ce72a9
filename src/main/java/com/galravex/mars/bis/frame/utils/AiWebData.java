/*
 * Holds the data for opening a web page or a mini-program page: a link address, a jump path, a
 * title and a token-check flag, each with one getter and setter. Nothing is validated.
 */
package com.galravex.mars.bis.frame.utils;

public class AiWebData {
    private String mUrl;//链接地址
    private String pagePath;//小程序跳转路径
    private String mTitle;//标题
    /**
     * Token checking is on until a caller turns it off.
     */
    private boolean mCheckToken = true;


    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public boolean isCheckToken() {
        return mCheckToken;
    }

    public void setCheckToken(boolean mCheckToken) {
        this.mCheckToken = mCheckToken;
    }
}
