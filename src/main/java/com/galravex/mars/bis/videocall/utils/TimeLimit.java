/*
 * Background countdown thread. The caller sets the maximum time, tick interval and listeners, then
 * starts it. Before each sleep, run() posts a tick with the elapsed milliseconds to the main
 * thread, and once elapsed time reaches the maximum it posts one time-up callback. stopLimit and
 * resumeLimit pause and resume counting, end() aborts without a time-up, and isEnded, getProgress
 * and getLeftTime report state.
 */
package com.galravex.mars.bis.videocall.utils;

import com.galravex.mars.lib.common.utils.ThreadUtils;

public class TimeLimit extends Thread {

    private volatile boolean mEnd = false;
    private volatile boolean mOver = false;
    private volatile boolean mStoped = false;

    private OnTimeUpListener mTimeUpListener;
    private OnRepeatTimeListener mRepeatTimeListener;

    private long mMaxTime;
    private int mRepeatSpaceTime;
    private long mProgress = 0;

    @Override
    public void run() {
        super.run();

        long currentTime = 0;
        // With max 3000 and interval 1000, ticks report 0, 1000 and 2000, then currentTime reaches
        // 3000 and the loop exits. A max left at its default of 0 skips the loop and fires time-up
        // at once.
        while (currentTime < mMaxTime && !mEnd) {
            // While paused, the loop neither sleeps nor adds time, so elapsed time holds still
            // until resumeLimit.
            if (!mStoped) {
                final long progress = currentTime;
                ThreadUtils.runOnMainThread(() -> {
                    OnRepeatTimeListener repeatTimeListener = mRepeatTimeListener;
                    if (repeatTimeListener != null) {
                        // Progress is recorded only on the main thread and only when a repeat
                        // listener is set, so without one getLeftTime keeps returning the full max
                        // time.
                        mProgress = progress;
                        repeatTimeListener.onRepeatTime((int) progress);
                    }
                });

                try {
                    sleep(mRepeatSpaceTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
                currentTime = currentTime + mRepeatSpaceTime;
            }
        }
        // An interrupt from end() breaks out below the maximum, so no time-up is posted in that
        // case.
        if (currentTime >= mMaxTime && mTimeUpListener != null) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mTimeUpListener != null) {
                        mTimeUpListener.onTimeUp();
                    }
                }
            });
        }

        mOver = true;
    }

    public void end() {
        mEnd = true;
        interrupt();
    }

    public void stopLimit() {
        mStoped = true;
    }

    public void resumeLimit() {
        mStoped = false;
    }

    public void setOnTimeUpListener(OnTimeUpListener listener) {
        mTimeUpListener = listener;
    }

    public void setRepeatTimeListener(OnRepeatTimeListener listener) {
        mRepeatTimeListener = listener;
    }

    public void setRepeatSpaceTime(int repeatSpaceTime) {
        this.mRepeatSpaceTime = repeatSpaceTime;
    }

    public void setMaxTime(long maxTime) {
        this.mMaxTime = maxTime;
    }

    public boolean isEnded(){
        return mEnd || mOver;
    }


    public long getLeftTime(){
        return mMaxTime - mProgress;
    }

    public long getProgress(){
        return mProgress;
    }

    public interface OnRepeatTimeListener {
        void onRepeatTime(int runTime);
    }
}
