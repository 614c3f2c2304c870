package com.jalrilio.duanju.manager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 *    desc   : 选择器布局管理器: a vertical list that snaps an item to its centre, scales the
 *             items by their distance from it, and reports the picked position.
 */
class PickerLayoutManager private constructor(
    context: Context, orientation: Int, reverseLayout: Boolean,
    private val maxItem: Int, private val scale: Float, private val alpha: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private val linearSnapHelper = LinearSnapHelper()
    private var recyclerView: RecyclerView? = null

    var onPickerListener: OnPickerListener? = null

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        // 设置子控件的边界可以超过父布局的范围
        view.clipToPadding = false
        // 添加 LinearSnapHelper
        linearSnapHelper.attachToRecyclerView(view)
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(view, recycler)
        recyclerView = null
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return maxItem == 0
    }

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        var width = chooseSize(widthSpec, paddingLeft + paddingRight, 0)
        var height = chooseSize(heightSpec, paddingTop + paddingBottom, 0)
        if (state.itemCount != 0 && maxItem != 0) {
            val itemView = recycler.getViewForPosition(0)
            measureChildWithMargins(itemView, widthSpec, heightSpec)
            if (orientation == HORIZONTAL) {
                val measuredWidth = itemView.measuredWidth
                val paddingHorizontal = (maxItem - 1) / 2 * measuredWidth
                recyclerView?.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
                width = measuredWidth * maxItem
            } else if (orientation == VERTICAL) {
                val measuredHeight = itemView.measuredHeight
                val paddingVertical = (maxItem - 1) / 2 * measuredHeight
                recyclerView?.setPadding(0, paddingVertical, 0, paddingVertical)
                height = measuredHeight * maxItem
            }
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        // 当列表项为空时不进行缩放
        if (itemCount < 0 || state!!.isPreLayout) {
            return
        }
        if (orientation == HORIZONTAL) {
            scaleHorizontalChildView()
        } else if (orientation == VERTICAL) {
            scaleVerticalChildView()
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        scaleHorizontalChildView()
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        scaleVerticalChildView()
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // 当 RecyclerView 停止滚动时
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val view = recyclerView ?: return
            onPickerListener?.onPickerSelected(view, getPickedPosition())
        }
    }

    /**
     * 横向情况下的缩放
     */
    private fun scaleHorizontalChildView() {
        val mid = width / 2.0f
        for (i in 0 until childCount) {
            val childView = getChildAt(i) ?: continue
            val childMid = (getDecoratedLeft(childView) + getDecoratedRight(childView)) / 2.0f
            val scale = 1.0f + -1 * (1 - this.scale) * min(mid, abs(mid - childMid)) / mid
            childView.scaleX = scale
            childView.scaleY = scale
            if (alpha) {
                childView.alpha = scale
            }
        }
    }

    /**
     * 竖向方向上的缩放
     */
    private fun scaleVerticalChildView() {
        val mid = height / 2.0f
        for (i in 0 until childCount) {
            val childView = getChildAt(i) ?: continue
            val childMid = (getDecoratedTop(childView) + getDecoratedBottom(childView)) / 2.0f
            val scale = 1.0f + -1 * (1 - this.scale) * min(mid, abs(mid - childMid)) / mid
            childView.scaleX = scale
            childView.scaleY = scale
            if (alpha) {
                childView.alpha = scale
            }
        }
    }

    /**
     * 获取选中的位置
     */
    fun getPickedPosition(): Int {
        val itemView = linearSnapHelper.findSnapView(this) ?: return 0
        return getPosition(itemView)
    }

    /**
     * 构建器
     */
    class Builder(private val context: Context) {

        private val orientation = VERTICAL
        private val reverseLayout = false
        private val maxItem = 3
        private val scale = 0.6f
        private val alpha = true

        fun build(): PickerLayoutManager {
            return PickerLayoutManager(context, orientation, reverseLayout, maxItem, scale, alpha)
        }
    }

    /**
     * 滚动停止监听器
     */
    interface OnPickerListener {

        /**
         * 滚动停止时触发的监听
         *
         * @param recyclerView              RecyclerView 对象
         * @param position                  当前滚动的位置
         */
        fun onPickerSelected(recyclerView: RecyclerView, position: Int)
    }
}
