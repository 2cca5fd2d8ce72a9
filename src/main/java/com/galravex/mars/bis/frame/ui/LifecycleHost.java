/*
 * Lets helpers attach lifecycle observers to a page without knowing whether it is an activity or a
 * fragment.
 */
package com.galravex.mars.bis.frame.ui;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A page whose lifecycle others can follow; subclasses read getLifecycleOwner() as lifecycleOwner.
 */
public interface LifecycleHost {
    void addLifecycleObserver(LifecycleObserver observer);

    LifecycleOwner getLifecycleOwner();
}
