/*
 * Draws a row of equally sized dots and, while started, shifts the drawables one slot to the right
 * every 500 ms, with the last wrapping to the first. A single ValueAnimator in the companion
 * object drives every started view. start() registers the view, and the first registration starts
 * the animator. Each repeat calls nextStep() on every registered view, and the last end() stops
 * it. onMeasure fixes one rectangle per slot, and onDraw paints each drawable in its slot's
 * rectangle.
 */
package com.galravex.mars.bis.videocall.base

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import com.galravex.mars.bis.videocall.R
import com.galravex.mars.lib.common.utils.LogUtils

import kotlin.math.min

/**
 * 类描述：动态彩灯
 * 每个点大小一样，依次轮换的灯
 */
class TranslatingView : View {
    /**
     * State shared by all instances: membership in translatingViews decides which views the single
     * animator advances.
     */
    companion object {
        private const val TAG = "Translating"
        private var animator: ValueAnimator? = null
        /**
         * Views advanced on each animator repeat; start() removes a view before adding it, so
         * start() never lists it twice.
         */
        internal var translatingViews: MutableList<TranslatingView> = mutableListOf()
        private fun addAnimatingView(translatingView: TranslatingView) {
            translatingViews.add(translatingView)
            // Only the first registration starts the animator; views added later join the cycle
            // that is already running.
            if (translatingViews.size == 1) {
                startAnimator()
            }
        }

        private fun removeAnimatingView(translatingView: TranslatingView) {
            translatingViews.remove(translatingView)
            // The animator is ended only once no registered view remains.
            if (translatingViews.isEmpty()) {
                endAnimator()
            }
        }

        private fun startAnimator() {
            // Ends any stored animator first, so a previous one is not left running next to the
            // new one.
            endAnimator()
            animator = ValueAnimator()
            animator?.let {
                it.duration = 500
                it.setFloatValues(0f, 1f)
                it.repeatMode = ValueAnimator.RESTART
                // -1 is ValueAnimator.INFINITE, so the 500 ms cycle repeats until endAnimator()
                // ends it; each repeat is one step.
                it.repeatCount = -1
                it.addListener(object : Animator.AnimatorListener {
                    // The animated float is never read; only the repeat boundary matters, and it
                    // advances every registered view by one step.
                    override fun onAnimationRepeat(animation: Animator) {
                        LogUtils.d(TAG, "translating animation repeat")
                        translatingViews.forEach { v ->
                            run {
                                v.nextStep()
                            }
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}
                })
                it.start()
            }
        }

        private fun endAnimator() {
            animator?.end()
            animator = null
        }
    }

    /**
     * Dot drawables in current display order; nextStep() rotates this list, so each drawable moves
     * to the next slot.
     */
    private val pointDrawables = mutableListOf<Drawable>()
    /**
     * Scratch copy that lets nextStep() read the old order while it writes the new one into
     * pointDrawables.
     */
    private val pointDrawablesTemp = mutableListOf<Drawable>()
    /**
     * One fixed rectangle per slot, indexed like pointDrawables, filled in onMeasure and never
     * rotated.
     */
    private val pointDsts = mutableListOf<RectF>()
    private var dividerWidth = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs)
        initResource()
    }


    private fun initResource() {
        // Three dots give three slots, and this call order is the initial left-to-right order.
        initNewPoint(R.drawable.circle_translating_dot_sender_1)
        initNewPoint(R.drawable.circle_translating_dot_sender_2)
        initNewPoint(R.drawable.circle_translating_dot_sender_3)
    }

    private fun initNewPoint(resId: Int) {
        val point = resources.getDrawable(resId)
        // These intrinsic bounds hold only until onMeasure resets them to the square dot size.
        point.setBounds(0, 0, point.intrinsicWidth, point.intrinsicHeight)
        pointDrawables.add(point)
        pointDsts.add(RectF())
    }

    private fun initAttrs(context: Context?, attrs: AttributeSet?) {
        val defaultDividerWidth =
            resources.getDimensionPixelSize(R.dimen.default_translating_point_divider)
        if (attrs == null) {
            dividerWidth = defaultDividerWidth
        } else {
            var ta: TypedArray? = null
            if (context != null) {
                ta = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.TranslatingView
                )
            }
            // Falls back to the default dimension when the attribute is unset or no TypedArray was
            // obtained.
            dividerWidth =
                ta?.getDimensionPixelSize(
                    R.styleable.TranslatingView_dividerWidth,
                    defaultDividerWidth
                ) ?: defaultDividerWidth
            ta?.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        var height = 0
        if (!pointDrawables.isEmpty()) {
            val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
            height = MeasureSpec.getSize(heightMeasureSpec)
            // Only the first dot's intrinsic size is used, so all dots are sized as if they
            // matched it.
            var miniHeight = pointDrawables[0].intrinsicHeight
            when (modeHeight) {
                MeasureSpec.AT_MOST -> {
                    height = min(miniHeight, height)
                }
                MeasureSpec.EXACTLY -> {
                }
                MeasureSpec.UNSPECIFIED -> {
                    height = miniHeight
                }
                else -> {
                    height = 0
                }
            }
            // Keeps the dot no taller than the view, e.g. an EXACTLY height of 8 with a 12 px dot
            // gives 8.
            if (miniHeight > height) {
                miniHeight = height
            }
            val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
            width = MeasureSpec.getSize(widthMeasureSpec)
            val numPoints = pointDrawables.size
            var i = 0
            while (i < numPoints) {
                pointDrawables[i].intrinsicWidth
                i++
            }
            // Natural width is n dots plus n-1 gaps, e.g. 3 dots of 10 px with a 4 px divider give
            // 3*10 + 2*4 = 38.
            var miniWidth =
                pointDrawables.size * pointDrawables[0].intrinsicWidth + (pointDrawables.size - 1) * dividerWidth
            var miniPointWidth = pointDrawables[0].intrinsicWidth
            when (modeWidth) {
                MeasureSpec.AT_MOST -> if (miniWidth <= width) {
                    width = miniWidth
                } else {
                    // When too narrow, the dots shrink to share the space: with 30 px available,
                    // (30 - 8) / 3 = 7 px per dot, using integer division.
                    miniPointWidth =
                        (width - dividerWidth * (pointDrawables.size - 1)) / pointDrawables.size
                    miniWidth = width
                }
                MeasureSpec.EXACTLY -> {
                    if (width >= miniWidth) {
                    } else {
                        miniPointWidth =
                            (width - dividerWidth * (pointDrawables.size - 1)) / pointDrawables.size
                    }
                }
                MeasureSpec.UNSPECIFIED -> {
                    width = miniWidth
                }
                else -> {
                    width = miniWidth
                }
            }
            // Dots are square, sized by the smaller of the allowed dot width and height.
            val pointWH = min(miniPointWidth, miniHeight)
            var left = 0f
            // Centres the row vertically, e.g. height 20 with dot size 7 gives top = 6.5; the row
            // starts at x = 0.
            var top = (height - pointWH) / 2f
            var right = left + pointWH
            var bottom = top + pointWH

            val num = pointDrawables.size
            if (num > 0) {
                var i = 0
                var k = 1
                // i and k advance together, so this visits indices 0 to num-1; each left edge is
                // the previous one plus the dot size plus the divider.
                while (i < num) {
                    // Bounds stay at the origin because onDraw moves the canvas to the slot's
                    // corner instead.
                    pointDrawables[i].setBounds(0, 0, pointWH, pointWH)
                    pointDsts[i].set(left, top, right, bottom)
                    left = left + pointWH + dividerWidth
                    right = left + pointWH
                    i = k
                    k++
                }
            }
        }
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!pointDrawables.isEmpty()) {
            val num = pointDrawables.size
            if (num > 0) {
                var i = 0
                var k = 1
                while (i < num) {
                    val rectF = pointDsts[i]
                    // Translates to the slot, draws, then translates back, so the next slot is
                    // measured from the unshifted canvas.
                    canvas.translate(rectF.left, rectF.top)
                    pointDrawables[i].draw(canvas)
                    canvas.translate(-rectF.left, -rectF.top)
                    i = k
                    k++
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Deregisters the view, so the shared animator stops advancing it and ends once no view
        // remains.
        end()
    }

    fun start() {
        // Removing first keeps a repeated start() from registering the view twice.
        end()
        if (!pointDrawables.isEmpty()) {
            addAnimatingView(this)
        }
    }

    fun nextStep() {
        if (!pointDrawables.isEmpty()) {
            // The snapshot is needed because writes overwrite pointDrawables in place: [A, B, C]
            // becomes [C, A, B] while the slot rectangles stay put.
            pointDrawablesTemp.clear()
            pointDrawablesTemp.addAll(pointDrawables)
            val num = pointDrawables.size
            if (num > 0) {
                var i = 0
                var k = 1
                // 每个点后移一位，最后一个移到第一个
                while (i < num) {
                    if (i == pointDrawables.size - 1) {
                        pointDrawables[0] = pointDrawablesTemp[i]
                    } else {
                        pointDrawables[k] = pointDrawablesTemp[i]
                    }
                    i = k
                    k++
                }
            }
            // Redraws with the new order; onDraw still uses the unchanged slot rectangles.
            invalidate()
        } else {
            end()
        }
    }

    fun end() {
        removeAnimatingView(this)
    }

}
