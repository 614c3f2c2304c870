/*
 * Refresh-layout footer that draws three bouncing balls while loading and a centred no-more-data
 * text once that state is set. The animation is driven by redrawing: onStartAnimator records a
 * start time and sets isAnimating. dispatchDraw derives each ball's offset from the elapsed time
 * and posts another invalidate while isAnimating is true. onFinish clears the flag and stops the
 * loop. setPrimaryColors, setPrimaryColor and setSingleColor share the paint and the color array.
 */
package com.jalrilio.duanju.other

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.graphics.ColorUtils
import com.StringDecoder
import com.jalrilio.duanju.R
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import kotlin.math.min

class SmartBallPulseFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshFooter {
    /**
     * The balls cycle through this array by index; after setSingleColor it has one entry, so all
     * three balls share that color.
     */
    private var colors = intArrayOf(
        Color.parseColor(StringDecoder.d(88734)), Color.parseColor(StringDecoder.d(88735)),
        Color.parseColor(StringDecoder.d(88736))
    )

    private val paint: Paint
    private val ballSpacing: Float
    private val interpolator: TimeInterpolator

    private var animationStartTime: Long = 0

    private var isAnimating = false
    private var primaryColor: Int

    /**
     * Set by an explicit setPrimaryColor so that later setPrimaryColors calls leave the primary
     * color alone.
     */
    private var mainColorSet = false

    private var singleColorSet = false
    private var noMoreData: Boolean = false
    /**
     * Measured once in init at the sp_14 text size and used to centre the text horizontally.
     */
    private val noMoreDataWidth: Float;

    init {
        primaryColor = Color.parseColor(StringDecoder.d(88733))
        minimumHeight = resources.getDimension(R.dimen.dp_60).toInt()
        paint = Paint()
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        mSpinnerStyle = SpinnerStyle.Translate
        this.interpolator = AccelerateDecelerateInterpolator()
        ballSpacing = resources.getDimension(R.dimen.dp_2)
        paint.textSize = resources.getDimension(R.dimen.sp_14)
        noMoreDataWidth = paint.measureText(context.getString(com.jalrilio.duanju.R.string.common_no_more_data))
    }

    override fun dispatchDraw(canvas: Canvas) {
        val width = width
        val height = height
        if (noMoreData) {
            paint.color = Color.parseColor(StringDecoder.d(88737))
            val noMoreDataString =
                context.getString(com.jalrilio.duanju.R.string.common_no_more_data)
            canvas.drawText(
                noMoreDataString,
                (width - noMoreDataWidth) / 2,
                (height - paint.getTextSize()) / 2,
                paint
            );
        } else {

            // The ball size comes from the smaller view side. Example: a 60px-tall view with 2px
            // spacing gives (60 − 4)/7 = 8, a 16px step and circles of radius about 2.67.
            val ballRadius = min(width, height).toFloat()
            val finalRadius = (ballRadius - ballSpacing * 2) / 7
            val ballDiameter = finalRadius * 2
            // Starts one step left of centre, so the middle ball sits at the view's centre.
            val startX = (width / 2.0f) - (ballSpacing + ballDiameter)
            val startY = height / 2.0f
            val currentTime = System.currentTimeMillis()
            // 每个小球依次延迟120ms，以750ms为周期上下跳动
            for (i in 0..2) {
                // Ball i lags by (i+1)×120 ms; the remainder over 750 gives a phase from 0 to 1,
                // held at 0 until the delay has passed.
                val elapsedTime = currentTime - animationStartTime
                val ballDelay = (i + 1) * 120
                val t = elapsedTime - ballDelay
                val stepValue = if (t > 0) t % 750 / 750.0f else 0f
                val easingValue = interpolator.getInterpolation(stepValue)

                canvas.save()
                val positionX = startX + ballDiameter * i + ballSpacing * i

                // Below an eased phase of 0.5 the ball rises from 10px above centre to 3px above;
                // after that it moves from 3px below to 10px below.
                if (easingValue < 0.5) {
                    canvas.translate(positionX, startY - 10 * (1 - easingValue * 2 * 0.7f))
                } else {
                    canvas.translate(positionX, startY + 10 * (easingValue * 2 * 0.7f - 0.4f))
                }
                paint.color = colors[i % colors.size]
                canvas.drawCircle(0f, 0f, finalRadius / 3, paint)
                canvas.restore()
            }
        }
        // Each frame schedules the next, so drawing continues until onFinish clears the flag.
        if (isAnimating) {
            this.postInvalidate()
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        this.isAnimating = false
        this.animationStartTime = 0
        paint.color = primaryColor
        return 0
    }

    /**
     * While animating, the paint is left alone and the new color applies after onFinish.
     */
    fun setPrimaryColor(primaryColor: Int): SmartBallPulseFooter {
        this.primaryColor = primaryColor
        this.mainColorSet = true
        if (!isAnimating) {
            paint.color = primaryColor
        }
        return this
    }

    /**
     * With two or more colors, the first becomes the ball color and the second the primary. With
     * one, the primary is a decoded color composited over it. Both flags are reset afterwards, so
     * only direct setter calls keep them set.
     */
    override fun setPrimaryColors(vararg colors: Int) {
        if (!this.singleColorSet && colors.size > 1) {
            setSingleColor(colors[0])
            this.singleColorSet = false
        }
        if (!this.mainColorSet) {
            if (colors.size > 1) {
                setPrimaryColor(colors[1])
            } else if (colors.size > 0) {
                setPrimaryColor(
                    ColorUtils.compositeColors(
                        Color.parseColor(StringDecoder.d(42430)),
                        colors[0]
                    )
                )
            }
            this.mainColorSet = false
        }
    }

    /**
     * The guard keeps the first start time when the animator is started again.
     */
    override fun onStartAnimator(refreshLayout: RefreshLayout, footerHeight: Int, maxDragHeight: Int) {
        if (this.isAnimating) return
        invalidate()
        this.isAnimating = true
        this.animationStartTime = System.currentTimeMillis()
    }

    fun setSpinnerStyle(spinnerStyle: SpinnerStyle?): SmartBallPulseFooter {
        this.mSpinnerStyle = spinnerStyle
        return this
    }

    fun setSingleColor(colors: Int): SmartBallPulseFooter {
        this.colors = intArrayOf(colors)
        this.singleColorSet = true
        if (isAnimating) {
            paint.color = colors
        }
        return this
    }

    /**
     * This only records the state, and the text shows on the next redraw; returning true reports
     * that the footer handles the state.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        this.noMoreData = noMoreData
        return true
    }
}
