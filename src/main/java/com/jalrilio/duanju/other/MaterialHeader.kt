/*
 * Draws a pull-to-refresh header for the smart refresh layout: a circular image view holding a
 * MaterialProgressDrawable, with an optional filled Bezier wave painted behind it. The constructor
 * reads styled attributes into the wave paint and the flags. The layout then calls onInitialized,
 * onStateChanged, onMoving, onStartAnimator and onFinish as a refresh runs. During a pull,
 * onMoving turns offset and header height into the arrow's trim, scale and rotation, the circle's
 * slide and fade, and the wave's two heights, which dispatchDraw then paints. The shared state and
 * finished fields stop pull updates while refreshing, and after a finish until the next pull
 * begins.
 */
package com.jalrilio.duanju.other

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.StringDecoder
import com.jalrilio.duanju.R
import com.scwang.smart.refresh.header.material.CircleImageView
import com.scwang.smart.refresh.header.material.MaterialProgressDrawable
import com.scwang.smart.refresh.header.material.R as MaterialR
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleComponent

import kotlin.math.pow

class MaterialHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SimpleComponent(context, attrs, 0), RefreshHeader {
    private var wavePaint: Paint

    private lateinit var wavePath: Path
    private lateinit var circleView: ImageView
    private var progressDrawable: MaterialProgressDrawable
    private var scrollableWhenRefreshing = true
    private var showBezierWave = false

    /**
     * Circle size in pixels, set from dp_40 at construction or by setProgressStyle; onMeasure
     * forces the circle to this size, and onMoving uses it for the slide and the fade.
     */
    private var circleDiameter = 0
    /**
     * Flat part of the wave, meaning the pull offset capped at the header height. onMoving writes
     * it (edit mode sets half the height) and dispatchDraw and edit-mode layout read it.
     */
    var headerHeight = 0
    /**
     * Overshoot of the pull past the header height, never below 0; with height 100 and offset 130
     * it is 30, while headerHeight is 100.
     */
    var bezierHeight = 0
    /**
     * Last state passed to onStateChanged; onMoving does nothing while it is Refreshing.
     */
    var state: RefreshState? = null
    /**
     * Set by onFinish and cleared when a new pull starts, so the rebound after a finish does not
     * redraw the arrow.
     */
    var finished = false

    init {
        // Spinner style of the header (library field)
        mSpinnerStyle = SpinnerStyle.MatchLayout
        minimumHeight = resources.getDimension(R.dimen.dp_100).toInt()
        progressDrawable = MaterialProgressDrawable(this)
        progressDrawable.setColorSchemeColors(
            Color.parseColor(StringDecoder.decode(9353)),
            Color.parseColor(StringDecoder.decode(9354)),
            Color.parseColor(StringDecoder.decode(9355)),
            Color.parseColor(StringDecoder.decode(9356)),
            Color.parseColor(StringDecoder.decode(9357))
        )
        circleView = CircleImageView(context, CIRCLE_BACKGROUND_COLOR)
        circleView.setImageDrawable(progressDrawable)
        // Starts fully transparent; onMoving raises the alpha as the pull grows.
        circleView.setAlpha(0.0f)
        addView(circleView)
        circleDiameter = resources.getDimension(R.dimen.dp_40).toInt()
        wavePath = Path()
        wavePaint = Paint()
        wavePaint.setAntiAlias(true)
        wavePaint.setStyle(Paint.Style.FILL)
        // The srl-prefixed attributes are read first and the mh-prefixed ones after, so an mh
        // value overrides its srl counterpart when both are set.
        val ta = context.obtainStyledAttributes(attrs, MaterialR.styleable.MaterialHeader)
        showBezierWave = ta.getBoolean(
            MaterialR.styleable.MaterialHeader_srlShowBezierWave,
            showBezierWave
        )
        scrollableWhenRefreshing = ta.getBoolean(
            MaterialR.styleable.MaterialHeader_srlScrollableWhenRefreshing,
            scrollableWhenRefreshing
        )
        wavePaint.setColor(
            ta.getColor(
                MaterialR.styleable.MaterialHeader_srlPrimaryColor,
                Color.parseColor(StringDecoder.decode(9358))
            )
        )
        if (ta.hasValue(MaterialR.styleable.MaterialHeader_srlShadowRadius)) {
            val shadow = ta.getDimensionPixelOffset(MaterialR.styleable.MaterialHeader_srlShadowRadius, 0)
            val shadowColor = ta.getColor(
                MaterialR.styleable.MaterialHeader_mhShadowColor,
                Color.parseColor(StringDecoder.decode(9359))
            )
            wavePaint.setShadowLayer(shadow.toFloat(), 0f, 0f, shadowColor)
            // A shadow layer on a drawn path is rendered on a software layer; hardware rendering
            // on older Android versions skips it.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
        showBezierWave =
            ta.getBoolean(MaterialR.styleable.MaterialHeader_mhShowBezierWave, showBezierWave)
        scrollableWhenRefreshing =
            ta.getBoolean(
                MaterialR.styleable.MaterialHeader_mhScrollableWhenRefreshing,
                scrollableWhenRefreshing
            )
        if (ta.hasValue(MaterialR.styleable.MaterialHeader_mhPrimaryColor)) {
            wavePaint.setColor(
                ta.getColor(
                    MaterialR.styleable.MaterialHeader_mhPrimaryColor,
                    Color.parseColor(StringDecoder.decode(9358))
                )
            )
        }
        if (ta.hasValue(MaterialR.styleable.MaterialHeader_mhShadowRadius)) {
            val shadow = ta.getDimensionPixelOffset(MaterialR.styleable.MaterialHeader_mhShadowRadius, 0)
            val shadowColor = ta.getColor(
                MaterialR.styleable.MaterialHeader_mhShadowColor,
                Color.parseColor(StringDecoder.decode(9359))
            )
            wavePaint.setShadowLayer(shadow.toFloat(), 0f, 0f, shadowColor)
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
        ta.recycle()
    }

    /**
     * 设置主题颜色
     * Set the color scheme for the progress bar
     *
     * @param colors Colors to use in the progress bar.
     */
    fun setColorSchemeColors(vararg colors: Int): MaterialHeader {
        progressDrawable.setColorSchemeColors(*colors)
        return this
    }

    fun setColorSchemeResources(@ColorRes vararg colors: Int): MaterialHeader {
        // Each color resource is resolved against this view's context before being passed on; an
        // empty argument list passes an empty array.
        @ColorInt val colorRes = IntArray(colors.size)
        for (i in colorRes.indices) {
            colorRes[i] = ContextCompat.getColor(context, colors[i])
        }
        setColorSchemeColors(*colorRes)
        return this
    }

    fun setCircleBackgroundColor(@ColorInt color: Int): MaterialHeader {
        circleView.setBackgroundColor(color)
        return this
    }

    fun setCircleBackgroundColorResource(@ColorRes color: Int): MaterialHeader {
        return setCircleBackgroundColor(ContextCompat.getColor(context, color))
    }

    fun setScrollableWhenRefreshing(scrollable: Boolean): MaterialHeader {
        scrollableWhenRefreshing = scrollable
        return this
    }

    override fun onStartAnimator(layout: RefreshLayout, headerHeight: Int, extendHeight: Int) {
        // Starts the spinning animation once the layout begins refreshing.
        progressDrawable.start()
    }

    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        // Stops the spinner and shrinks the circle to nothing; the circle keeps scale 0 until
        // onStateChanged restores it on the next pull.
        progressDrawable.stop()
        circleView.animate().scaleX(0f).scaleY(0f)
        finished = true
        return 0
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout, oldState: RefreshState,
        newState: RefreshState
    ) {
        state = newState
        // A new pull undoes what onFinish did by clearing the finished flag, the zero scale and
        // the old slide.
        if (newState == RefreshState.PullDownToRefresh) {
            finished = false
            circleView.visibility = VISIBLE
            circleView.setTranslationY(0f)
            circleView.scaleX = 1f
            circleView.scaleY = 1f
        }
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        // Without the wave, the kernel is asked to turn off its default content translation for
        // this header.
        if (!showBezierWave) {
            kernel.requestDefaultTranslationContentFor(this, false)
        }
        // In the layout editor no pull happens, so the height is split evenly between flat part
        // and wave for the preview.
        if (isInEditMode) {
            bezierHeight = height / 2
            headerHeight = bezierHeight
        }
    }

    override fun onMoving(
        isDragging: Boolean, percent: Float, offset: Int, height: Int,
        maxDragHeight: Int
    ) {
        if (state != RefreshState.Refreshing) {
            if (showBezierWave) {
                // With height 100 and offset 60 the wave is flat at 60 with no bulge; at offset
                // 130 it is flat at 100 and bulges by 30.
                headerHeight = Math.min(offset, height)
                bezierHeight = Math.max(0, offset - height)
                postInvalidate()
            }
            // Because && binds tighter than ||, the arrow follows the pull while dragging. During
            // a rebound it follows only if the spinner is not running and no finish has happened.
            if (isDragging || !progressDrawable.isRunning && !finished) {
                // Map the pull distance to the arrow's trim, scale and rotation
                val originalDragPercent = 1f * offset / height
                val dragPercent =
                    Math.min(1f, Math.abs(originalDragPercent))
                // Only the pull beyond 40% of the height counts, stretched to 0..1. With height
                // 100 and offset 80: dragPercent 0.8 gives adjusted 0.667, so strokeEnd is 0.533,
                // arrow scale is 0.667, and with no tension the rotation is (−0.25+0.267)·0.5 ≈
                // 0.008.
                val adjustedPercent = Math.max(dragPercent - .4, 0.0).toFloat() * 5 / 3
                val extraOS = (Math.abs(offset) - height).toFloat()
                val slingshotDist = height.toFloat()
                // Tension grows only once the pull passes the height, capped at twice it. With
                // height 100 and offset 150: extra 50 gives 0.5, quarter 0.125, tensionPercent
                // (0.125−0.0156)·2 ≈ 0.219, and rotation (−0.25+0.4+0.438)·0.5 ≈ 0.294.
                val tensionSlingshotPercent =
                    Math.max(0f, Math.min(extraOS, slingshotDist * 2) / slingshotDist)
                val quarterTension = (tensionSlingshotPercent / 4).toDouble()
                val tensionPercent = (quarterTension - quarterTension.pow(2.0)).toFloat() * 2f
                val strokeEnd = adjustedPercent * .8f
                val rotation = (-0.25f + .4f * adjustedPercent + tensionPercent * 2) * .5f
                progressDrawable.showArrow(true)
                progressDrawable.setStartEndTrim(0f, Math.min(MAX_PROGRESS_ARC, strokeEnd))
                progressDrawable.setArrowScale(Math.min(1f, adjustedPercent))
                progressDrawable.setProgressRotation(rotation)
                // The circle is laid out just above the header, so this translation slides it
                // down. It follows the finger until the offset reaches its radius, then moves at
                // half speed; offset 80 with diameter 40 px gives min(80, 60) = 60.
                circleView.setTranslationY(Math.min(offset.toFloat(), offset / 2.toFloat() + circleDiameter / 2.toFloat()))
                // Fully opaque once the pull reaches a quarter of the diameter; with diameter 40
                // px, offset 5 gives alpha 0.5.
                circleView.setAlpha(Math.min(1f, offset * 4f / circleDiameter))
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) {
            return
        }
        val width = measuredWidth
        val childWidth = circleView.measuredWidth
        val childHeight = circleView.measuredHeight
        // Edit-mode preview centres the circle on the flat wave edge and shows a full arrow at the
        // maximum arc.
        if (isInEditMode && headerHeight > 0) {
            val cl = headerHeight - childHeight / 2
            circleView.layout(
                width / 2 - childWidth / 2, cl, width / 2 + childWidth / 2,
                cl + childHeight
            )
            progressDrawable.showArrow(true)
            progressDrawable.setStartEndTrim(0f, MAX_PROGRESS_ARC)
            progressDrawable.setArrowScale(1f)
            circleView.alpha = 1f
            circleView.visibility = VISIBLE
        } else {
            // Normal case: the circle sits wholly above the visible area (top −childHeight, bottom
            // 0), centred horizontally, until onMoving translates it in.
            circleView.layout(
                width / 2 - childWidth / 2, -childHeight, width / 2 + childWidth / 2,
                0
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the sizes the specs hold whatever their mode, and measures the circle at exactly
        // circleDiameter square.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        circleView.measure(
            MeasureSpec.makeMeasureSpec(circleDiameter, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(circleDiameter, MeasureSpec.EXACTLY)
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (showBezierWave) {
            // The path runs from the top-left corner down to headerHeight, curves across with its
            // control point 1.9 times the overshoot below that line, then goes back up to the
            // top-right; filling closes it. Height 100 with overshoot 30 puts the control point at
            // y 157.
            wavePath.reset()
            wavePath.lineTo(0f, headerHeight.toFloat())
            wavePath.quadTo(
                measuredWidth / 2f, headerHeight + bezierHeight * 1.9f,
                measuredWidth.toFloat(), headerHeight.toFloat()
            )
            wavePath.lineTo(measuredWidth.toFloat(), 0f)
            canvas.drawPath(wavePath, wavePaint)
        }
        // Children are drawn after the wave so the circle stays on top.
        super.dispatchDraw(canvas)
    }

    fun setShowBezierWave(showBezierWave: Boolean): MaterialHeader {
        this.showBezierWave = showBezierWave
        return this
    }

    /**
     * 设置圆圈大小
     *
     * @param style 样式
     * @return MaterialHeader
     */
    fun setProgressStyle(style: Int): MaterialHeader {
        // Any other style value leaves the header unchanged.
        if (style == SIZE_DEFAULT || style == SIZE_SMALL) {
            circleDiameter = if (style == SIZE_DEFAULT) {
                resources.getDimension(R.dimen.dp_56).toInt()
            } else {
                resources.getDimension(R.dimen.dp_40).toInt()
            }
            // Detaching and reattaching the drawable around updateSizes makes the ImageView take
            // it again at its new size, since setting the same drawable twice is ignored.
            circleView.setImageDrawable(null)
            progressDrawable.updateSizes(style)
            circleView.setImageDrawable(progressDrawable)
        }
        return this
    }

    companion object {
        /**
         * 大圆圈
         */
        const val SIZE_DEFAULT = 0
        /**
         * 小圆圈
         */
        const val SIZE_SMALL = 1
        /**
         * 最大的进度
         */
        const val MAX_PROGRESS_ARC = .8f

        /**
         * 背景颜色
         */
        @JvmField
        val CIRCLE_BACKGROUND_COLOR = Color.parseColor(StringDecoder.decode(9352))
    }
}
