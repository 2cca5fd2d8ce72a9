/*
 * A callback with no arguments, so listeners learn only that a change happened, not the new value.
 */
package com.galravex.mars.lib.common.status;

/**
 * 美颜数值改变 监听
 */
public interface IFaceChangeListener {
    void onFaceChange();
}
