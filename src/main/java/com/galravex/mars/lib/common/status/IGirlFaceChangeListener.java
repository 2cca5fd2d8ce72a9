/*
 * Two callbacks: one passes an int smoothProgress, and the other carries no data.
 */
package com.galravex.mars.lib.common.status;

public interface IGirlFaceChangeListener {
    void girlFaceChange(int smoothProgress);

    void updateFaceChange();
}
