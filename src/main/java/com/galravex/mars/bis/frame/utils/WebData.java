/*
 * Carries the parameters for opening a web page or a mini-program page: the link address, the jump
 * path, the title and the token-check flag. It also carries whether the page involves a payment
 * and its price. Each field has a plain getter and setter.
 */
package com.galravex.mars.bis.frame.utils;

public class WebData {
    private String mUrl;//链接地址
    private String pagePath;//小程序跳转路径
    private String mTitle;//标题
    private boolean mCheckToken = true;
    /**
     * Starts as false and token checking starts as true, so a fresh instance means an unpaid page
     * with checking on.
     */
    private boolean isPay = false;
    /**
     * Boxed, so it stays null until set, unlike the primitive flags.
     */
    private Float priceAmount;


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

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public Float getPriceAmount() {
        return priceAmount;
    }

    public void setPriceAmount(Float priceAmount) {
        this.priceAmount = priceAmount;
    }
}
