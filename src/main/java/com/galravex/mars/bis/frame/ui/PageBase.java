/*
 * Declares the page calls that dialogs and helpers make, so the same helper code works against an
 * activity or a fragment. The loading-dialog and alert methods come in overloads, and each page
 * decides their defaults.
 */
package com.galravex.mars.bis.frame.ui;

import android.content.res.Resources;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

/**
 * A page (activity or fragment) as dialogs, holders and controllers use it. The getters have the
 * platform's own names, so an Activity or Fragment implements them with the methods it already has.
 */
public interface PageBase {
    Resources getResources();

    LifecycleOwner getLifecycleOwner();

    boolean isFinishing();

    boolean isDestroyed();

    FragmentManager getSupportFragmentManager();

    void alert(Runnable task);

    void alert(Runnable task, boolean isNeedGuarantee);

    void finish();

    /**
     * The no-argument overload leaves cancelability to the implementation.
     */
    void showLoadingDialog();

    void showLoadingDialog(boolean cancelable);

    /**
     * Pairs with either showLoadingDialog overload.
     */
    void hideLoadingDialog();
}
