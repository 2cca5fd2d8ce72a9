/*
 * Repository contract with a single cleanup hook, which both view model bases call from onCleared.
 */
package com.galravex.mars.bis.frame.ui.mvp;

/**
 * 仓储层
 */
public interface IRepository {

    void onClear();
}
