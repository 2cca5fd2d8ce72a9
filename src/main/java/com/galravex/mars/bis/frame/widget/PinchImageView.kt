/*
 * Keeps a zoom Matrix and its scale, updated by focus-centred pinches and one-finger drags. The
 * matrix is shown as the view's animation matrix, on top of the scale type's fitting. Back at 1x
 * the matrix resets, which also drops any pan and turns panning off.
 */
package com.galravex.mars.bis.frame.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView that zooms with two fingers (1x to 4x) and pans with one finger while zoomed.
 */
class PinchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private val zoom = Matrix()
    private var scale = 1f
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The new scale is clamped first and the step is derived from it. At 3x a pinch factor
            // of 2 would give 6, which is clamped to 4, so the step is 4/3.
            val factor = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE) / scale
            scale *= factor
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            applyZoom()
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event first, so a pinch is tracked whatever the branches below
        // do.
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1 && scale > MIN_SCALE) {
                zoom.postTranslate(event.x - lastX, event.y - lastY)
                applyZoom()
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // keep panning smoothly with the finger that stays
                val index = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(index)
                lastY = event.getY(index)
            }
        }
        // Always consumes the event, so the rest of every gesture keeps arriving here.
        return true
    }

    private fun applyZoom() {
        if (scale <= MIN_SCALE) {
            zoom.reset()
            scale = MIN_SCALE
        }
        // drawn through the view's own transform, on top of the scale type's fitting
        animationMatrix = if (scale == MIN_SCALE) null else Matrix(zoom)
    }

    companion object {
        private const val MIN_SCALE = 1f
        private const val MAX_SCALE = 4f
    }
}
