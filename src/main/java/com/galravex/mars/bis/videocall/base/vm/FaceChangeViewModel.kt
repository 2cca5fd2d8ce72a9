/*
 * Counts how many times a face-detection countdown runs to completion, which the UI treats as
 * head-up/head-down changes. Each startCheckFace call made while no countdown is running starts
 * the timer built by initFaceDownTimer, until the count reaches the trigger threshold. The
 * interval and threshold come from the app global config, falling back to 2000 ms and 3. The
 * timing flag is shared between the timer callbacks and the callers, and it stops a new countdown
 * from starting while one is pending.
 */
package com.galravex.mars.bis.videocall.base.vm

import android.app.Application
import android.os.CountDownTimer

import androidx.lifecycle.AndroidViewModel

import com.galravex.mars.lib.common.data.CommonDataLiveData
import com.galravex.mars.lib.common.utils.LogUtils

/**
 * 抬头--低头检测变化次数
 */

class FaceChangeViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * 人脸变化次数统计（用来统计抬头--低头变化次数）
     */
    var faceChangeNum: Int = 0
        /**
         * Callers can only read the count; it changes through onFinish, resetFaceNumber and
         * initFaceNumber.
         */
        private set
    private var faceDownTimer: CountDownTimer? = null
    private var isFace = false
    private var timing = false //是否计时中
    /**
     * The threshold used when the global config gives no faceDetectionTriggerCount.
     */
    private var faceDetectionTriggerCount = 3

    /**
     * 初始化人脸检测倒计时类timer
     */
    fun initFaceDownTimer() {
        val globalConfig = CommonDataLiveData.appGlobalConfig.value
        val faceDetectionTimeInterval = globalConfig?.faceDetectionTimeInterval ?: 2000L
        faceDownTimer = object :
            CountDownTimer(faceDetectionTimeInterval, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timing = true
            }

            /**
             * 倒计时完成后在此处标记为不在计时中状态
             */
            override fun onFinish() {
                timing = false
                // The count grows by exactly one per countdown that finishes; a cancelled
                // countdown never reaches this line.
                faceChangeNum++
                LogUtils.d("UserFaceChangeViewModel", "通话中 faceChangeNum $faceChangeNum")
            }
        }
    }


    /**
     * 头像切换人脸检测触发
     */
    fun startCheckFace() {
        val globalConfig = CommonDataLiveData.appGlobalConfig.value
        val faceDetection = globalConfig?.faceDetectionTriggerCount
        // With a threshold of 3, the first three calls made while idle each start a countdown, and
        // the count becomes 1, 2 and then 3 as they finish; calls made while a countdown is
        // pending do nothing.
        if (!timing && faceChangeNum < (faceDetection
                ?: faceDetectionTriggerCount)
        ) {
            // 开启倒计时
            startTimer()
        }
        // startTimer has just set timing, so this branch runs only when no countdown was started
        // and the count already equals the threshold.
        if (!timing && faceChangeNum == (faceDetection
                ?: faceDetectionTriggerCount)
        ) {
            // 停止倒计时
            stopTimer()
        }
    }

    /**
     * 停止计时器
     */
    private fun stopTimer() {
        if (faceDownTimer != null) {
            faceDownTimer!!.cancel()
        }
        timing = false
    }


    /**
     * 开始计时
     */
    private fun startTimer() {
        // The flag is set before start so that a call arriving before the first onTick does not
        // start the countdown again.
        timing = true
        if (faceDownTimer != null) {
            faceDownTimer!!.start()
        }
    }

    /**
     * 停止计时并重置人脸变化次数
     */
    fun resetFaceNumber() {
        // The pending countdown is cancelled first so that its onFinish cannot raise the count
        // again after it is zeroed.
        if (timing) {
            if (faceDownTimer != null) {
                faceDownTimer!!.cancel()
            }
            timing = false
        }
        faceChangeNum = 0
    }

    /**
     * 初始化人脸检测次数
     */
    fun initFaceNumber() {
        // Unlike resetFaceNumber, a countdown already running keeps going and can still add one
        // after this reset.
        faceChangeNum = 0
    }
}
