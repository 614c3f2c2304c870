/*
 * Shows left and right scroll arrows and a dot indicator for a ViewPager2 and keeps them in step
 * with the pager. attachPager registers a page callback that redraws the controls on each selected
 * page, and a layout listener that recomputes controlsVisible from the pager's new bounds. The
 * layout listener redraws only when that flag flips. Every view is looked up by id among this
 * container's children, so the controls show only if those children exist.
 */
package com.quarilin.ads.nativeads.view.pager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.yandex.mobile.ads.R
import com.yandex.mobile.ads.impl.f50
import com.yandex.mobile.ads.impl.n30

class MultiBannerControlsContainer : FrameLayout {

    private val indicatorDrawables = n30()
    private val scrollTracker = f50()

    /**
     * Starts true, is changed only by onPagerLayoutChanged, and decides whether updateControls
     * shows the controls or hides all three views.
     */
    private var controlsVisible = true
        set(value) {
            field = value
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Nothing is drawn here; the controls first update when a page is selected or when a layout
     * change flips controlsVisible.
     */
    fun attachPager(viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(
            PageChangeCallback(viewPager = viewPager,
                container = this)
        )

        viewPager.addOnLayoutChangeListener { pager, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onPagerLayoutChanged(
                pager = pager,
                left = left,
                top = top,
                right = right,
                bottom = bottom,
                oldLeft = oldLeft,
                oldTop = oldTop,
                oldRight = oldRight,
                oldBottom = oldBottom
            )
        }
    }

    private fun onPagerLayoutChanged(
        pager: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Narrows the type so that currentItem and adapter can be read.
        if (pager !is ViewPager2) return

        val wasVisible = controlsVisible
        // Only the new bounds go to the tracker; the old ones are ignored.
        controlsVisible = scrollTracker.a(
            pager,
            left,
            top,
            right,
            bottom
        )

        // Redraws only on a flip, for example from true to false, which hides both arrows and the
        // indicator. With no adapter the count is 0.
        if (controlsVisible != wasVisible) {
            updateControls(
                position = pager.currentItem,
                count = pager.adapter?.itemCount ?: 0
            )
        }
    }

    fun setOnClickLeftButtonListener(listener: OnClickListener) {
        // If the id is missing or is not an ImageView, the listener is not set and no error is
        // raised.
        findViewById<View>(R.id.left_scroll_control_button).let {
            (it as? ImageView)?.run {
                setOnClickListener(listener)
            }
        }
    }

    fun setOnClickRightButtonListener(listener: OnClickListener) {
        findViewById<View>(R.id.right_scroll_control_button).let {
            (it as? ImageView)?.run {
                setOnClickListener(listener)
            }
        }
    }

    /**
     * Callers pass position and count from either the page callback or the layout listener, and a
     * null adapter gives count 0.
     */
    private fun updateControls(position: Int, count: Int) {
        val leftButton =
            findViewById<View>(R.id.left_scroll_control_button) as? ImageView
        val rightButton =
            findViewById<View>(R.id.right_scroll_control_button) as? ImageView
        val indicatorsView =
            findViewById<View>(R.id.dot_indicator) as? ImageView

        if (controlsVisible) {
            (findViewById<View>(R.id.dot_indicator) as? ImageView)?.let {
                it.visibility = VISIBLE
                // The drawable is rebuilt from position and count on every visible update.
                it.setImageDrawable(
                    indicatorDrawables.a(context, position, count)
                )
            }
            val leftControl = findViewById<View>(R.id.left_scroll_control_button)
                    as? ImageView
            val rightControl = findViewById<View>(R.id.right_scroll_control_button)
                    as? ImageView
            // Either arrow shows only when both are found; if one is missing, the other is hidden
            // too.
            if (leftControl != null && rightControl != null) {
                // Position 0 is tested first; the right arrow shows there only when a next page
                // exists, so a single page or a missing adapter shows no arrows.
                if (position == 0) {
                    leftControl.visibility = GONE
                    rightControl.visibility = if (count > 1) VISIBLE else GONE
                } else if (position == count - 1) {
                    leftControl.visibility = VISIBLE
                    rightControl.visibility = GONE
                } else {
                    leftControl.visibility = VISIBLE
                    rightControl.visibility = VISIBLE
                }
            } else {
                leftControl?.visibility = GONE
                rightControl?.visibility = GONE
            }
        } else {
            // Controls are hidden, so the arrows and the indicator are all set to GONE.
            leftButton?.visibility = GONE
            rightButton?.visibility = GONE
            indicatorsView?.visibility = GONE
        }
    }

    /**
     * Keeps the pager because onPageSelected receives only the position, and the item count must
     * be read from the adapter at selection time.
     */
    private class PageChangeCallback(
        private val viewPager: ViewPager2,
        private val container: MultiBannerControlsContainer
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            container.updateControls(
                position = position,
                count = viewPager.adapter?.itemCount ?: 0
            )
        }
    }
}
