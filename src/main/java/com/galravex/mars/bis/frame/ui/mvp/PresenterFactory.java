/*
 * Factory that creates a presenter of type T on demand.
 */
package com.galravex.mars.bis.frame.ui.mvp;

/**
 * 工厂用于创建Presenter对象
 */
public interface PresenterFactory<T extends IPresenter> {

    T createPresenter();
}
