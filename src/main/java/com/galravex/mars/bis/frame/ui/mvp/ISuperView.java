package com.galravex.mars.bis.frame.ui.mvp;

/**
 * 视图基类接口
 */
public interface ISuperView {

    /**
     * @see com.galravex.mars.bis.frame.ui.State#showLoading()
     */
    default void showLoading() {

    }

    /**
     * @see com.galravex.mars.bis.frame.ui.State#dismissLoading()
     */
    default void dismissLoading() {

    }
}
