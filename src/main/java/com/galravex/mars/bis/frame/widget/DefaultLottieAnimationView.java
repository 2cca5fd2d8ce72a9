/*
 * Wraps the Lottie animation view so that loading an asset and playing, pausing, resuming or
 * cancelling an animation do nothing on Android 8.1 (API 27) and older. On newer devices each of
 * these calls is logged through LogUtils and then handed to the base view. All five overrides
 * share one private version check and keep no state of their own.
 */
package com.galravex.mars.bis.frame.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.DeviceUtils;
import com.galravex.mars.lib.common.utils.LogUtils;

public class DefaultLottieAnimationView extends LottieAnimationView {

    private static final String TAG = "DefaultLottieAnimationView";

    public DefaultLottieAnimationView(Context context) {
        super(context);
    }

    public DefaultLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void playAnimation() {
        if (isCanNotExecute()) {
            return;
        }
        LogUtils.d(TAG, "playAnimation");
        super.playAnimation();
    }

    @Override
    public void pauseAnimation() {
        if (isCanNotExecute()) {
            return;
        }
        LogUtils.d(TAG, "pauseAnimation");
        super.pauseAnimation();
    }

    @Override
    public void resumeAnimation() {
        if (isCanNotExecute()) {
            return;
        }
        LogUtils.d(TAG, "resumeAnimation");
        super.resumeAnimation();
    }

    /**
     * Only the asset-name overload is overridden, so other setAnimation overloads inherited from
     * the base view skip this check.
     */
    @Override
    public void setAnimation(String assetName) {
        if (isCanNotExecute()) {
            return;
        }
        LogUtils.d(TAG, "setAnimation");
        super.setAnimation(assetName);
    }

    @Override
    public void cancelAnimation() {
        if (isCanNotExecute()) {
            return;
        }
        LogUtils.d(TAG, "cancelAnimation");
        super.cancelAnimation();
    }

    /**
     * Returns true at or below O_MR1: an SDK of 27 or 26 makes every guarded call a silent no-op,
     * while 28 lets it through.
     */
    private boolean isCanNotExecute() {
        return DeviceUtils.getSDKVersionCode() <= Build.VERSION_CODES.O_MR1;
    }
}
