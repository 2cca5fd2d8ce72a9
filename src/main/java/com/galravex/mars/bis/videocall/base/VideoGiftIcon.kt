/*
 * An image button that pulses: two ObjectAnimators scale it from 1 to 1.2 on each axis, 300 ms out
 * and back, repeating without end. start() runs both, and stop() cancels both at whatever scale
 * they have reached.
 */
package com.galravex.mars.bis.videocall.base

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageButton

class VideoGiftIcon : AppCompatImageButton {
    constructor(context: Context) : this(context, null)
    /**
     * The property initializers below run before this body, so both animators exist when they are
     * configured here.
     */
    constructor(context: Context,attr:AttributeSet?):super(context,attr){
        ofFloatX?.repeatMode = ValueAnimator.REVERSE
        ofFloatX?.repeatCount = ValueAnimator.INFINITE
        ofFloatX?.duration=300L
        ofFloatY?.repeatMode = ValueAnimator.REVERSE
        ofFloatY?.repeatCount = ValueAnimator.INFINITE
        ofFloatY?.duration=300L
    }
    private var ofFloatX:ObjectAnimator?= ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.2f)
    private var ofFloatY = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.2f)
    fun start() {
        ofFloatX?.start()
        ofFloatY?.start()
    }
    fun stop(){
        ofFloatX?.cancel()
        ofFloatY?.cancel()
    }
}
