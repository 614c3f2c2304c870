/*
 * Reports RecyclerView adapter positions that stay visible long enough, passing each batch of
 * newly confirmed positions to onVisibleItemsChanged. Scroll callbacks, child attach and detach
 * events, adapter data changes and delayed posted tasks all end in checkVisibleItems. That method
 * times candidates in pendingShowTimes and marks confirmed positions in reportedItems.
 * DataObserver keeps reportedItems sized and ordered like the adapter's items. The RecyclerView
 * must already have an adapter when the detector is built, because the constructor sizes its state
 * from it.
 */
package com.jalrilio.duanju.other

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.StringDecoder
import evbelor.vfito.AdLogger

/**
 * The constructor registers the detector as a scroll listener on recyclerView itself. It also
 * registers a child attach listener and an adapter observer.
 */
class ItemShowDetector(
    val recyclerView: RecyclerView,
    val observeAttachments: Boolean = false, // 把rv作为自嵌套rv, 外层rv要实现的拼接曝光位置
    val onVisibleItemsChanged: (visibleItems: List<Int>) -> Unit
) : RecyclerView.OnScrollListener() {
    /**
     * This holds the adapter found at construction. Only this adapter's DataObserver events
     * reshape reportedItems.
     */
    private val adapter: RecyclerView.Adapter<*>
    private var isScrolling = false
    /**
     * This is a percentage of the view's width or height. With 50, a fraction of 0.5 or more
     * counts as visible.
     */
    var visibilityThreshold = 50 // 50%的item可见时才视为可见
    var onlyCheckWhenIdle = true // 为true时，惯性滚动中不检查，只在拖动中和停止时检查
    /**
     * Each entry is indexed by adapter position, and true means the position was already passed to
     * the callback. checkVisibleItems skips any position outside the array.
     */
    var reportedItems = BooleanArray(0)

    /**
     * A position stays here from its first visible check until it is reported, stops being
     * visible, is detached, or the data changes.
     */
    private val pendingShowTimes = mutableMapOf<Int, Long>() // 待确认停留 <position, startShowTime>
    var dwellTimeMillis = 300L // 曝光所需的停留时长

    // 为true时，item不可见或被移出后重置上报状态，可再次曝光
    var clearReportOnDetach = observeAttachments

    // 用于在非滚动时持续检查（位置不动也能曝光）
    val checkTask: Runnable = Runnable {
        checkVisibleItems()
    }

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        // Only DRAGGING counts as scrolling. A fling is SETTLING, so isScrolling is false during
        // it.
        isScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            checkVisibleItems() // 停止时主动检查
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // With the defaults, checks run while dragging and at IDLE, but not on every frame of a
        // fling.
        if (!onlyCheckWhenIdle || isScrolling) {
            checkVisibleItems() // 滚动中也检查（可配置）
        }
    }

    init {
        if (recyclerView.adapter == null) {
            throw RuntimeException(StringDecoder.decode(79431))
        }
        adapter = recyclerView.adapter!!
        // The array is sized now for early checks. The post in the constructor resets it after the
        // first layout.
        reportedItems = BooleanArray(adapter.itemCount)
        recyclerView.addOnScrollListener(this)
        recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Removing before posting merges many attaches in one layout pass into a single
                // check.
                recyclerView.removeCallbacks(postCheckTask)
                recyclerView.post(postCheckTask)
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                if (clearReportOnDetach) {
                    val position: Int = recyclerView.getChildLayoutPosition(view)
                    if (position >= 0
                        && position < reportedItems.size
                    ) {
                        reportedItems[position] = false
                    }
                }
                // 清理该 position 的 showTime
                val position: Int = recyclerView.getChildLayoutPosition(view)
                // getChildLayoutPosition gives a negative value for a view with no layout
                // position, so nothing is removed then.
                if (position >= 0) pendingShowTimes.remove(position)
            }
        })

        // For a list nested inside another list, this also listens to scrolls of the enclosing
        // RecyclerView. Scrolling the outer list then rechecks the inner list's items.
        if (observeAttachments) {
            val rvObserveAttach = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The loop climbs from the nested list through its parents until it reaches
                    // the first parent that is a RecyclerView.
                    var p: View = recyclerView
                    while (true) {
                        if (p.parent is RecyclerView) {
                            break
                        } else {
                            p = p.parent as View
                        }
                    }
                    (p.parent as RecyclerView).addOnScrollListener(this@ItemShowDetector)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    try {
                        var p: View = recyclerView
                        while (true) {
                            // Unlike the attach walk, this stops at a null parent, and any
                            // exception is logged instead of thrown.
                            val t = p.parent ?: break
                            if (t is RecyclerView) {
                                t.removeOnScrollListener(this@ItemShowDetector)
                                break
                            } else {
                                p = t as View
                            }
                        }
                    } catch (e: Exception) {
                        AdLogger.log(StringDecoder.decode(14751), e.message)
                    }
                }
            }
            recyclerView.addOnAttachStateChangeListener(rvObserveAttach)
        }

        adapter.registerAdapterDataObserver(DataObserver())
        recyclerView.post {
            reportedItems = BooleanArray(adapter.itemCount)
            pendingShowTimes.clear()
            checkVisibleItems()
        }
    }

    /**
     * This is kept apart from checkTask, so cancelling the delayed dwell check does not cancel an
     * attach-triggered check.
     */
    private val postCheckTask = Runnable {
        checkVisibleItems()
    }

    // 需要注意的是：RecyclerView复用View时需额外处理（如reset状态位）
    inner class DataObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            // 提前按新的 adapter.itemCount 扩容，保证长度不越界
            val newSize = adapter.itemCount
            // A full data change drops every reported flag, so all visible items can be reported
            // again.
            reportedItems = BooleanArray(newSize)
            pendingShowTimes.clear()
            recyclerView.post { checkVisibleItems() }
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            // 单个 item 内容更新：清理该范围的已上报标记（是否需要二次上报取决于你的业务）
            reportedItems.fill(false, positionStart, positionStart + itemCount)
            for (pos in positionStart until positionStart + itemCount) {
                pendingShowTimes.remove(pos)
            }
            recyclerView.post { checkVisibleItems() }
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // 在位置positionStart处插入itemCount个新项，新增的index为false
            val newArray = BooleanArray(reportedItems.size + itemCount)
            System.arraycopy(reportedItems, 0, newArray, 0, positionStart)
            System.arraycopy(reportedItems, positionStart, newArray, positionStart + itemCount, reportedItems.size - positionStart)
            reportedItems = newArray
            // 数据插入与移动，已记录的时间会乱，需要重新确保曝光
            pendingShowTimes.clear()
            recyclerView.post { checkVisibleItems() }
        }

        override fun onItemRangeMoved(
            oldPos: Int,
            newPos: Int,
            itemCount: Int
        ) {
            // There is nothing to reorder when the item stays in place.
            if (oldPos == newPos) return

            // 递增或递减范围
            val range = if (newPos < oldPos)
                IntProgression.fromClosedRange(oldPos, newPos, -1)
            else
                IntProgression.fromClosedRange(oldPos, newPos, 1)

            // Each step swaps the current slot with the previous one, carrying the flag from
            // oldPos to newPos. Example: oldPos 1, newPos 3 on [a,b,c,d] gives [a,c,d,b].
            var prev = oldPos
            for (i in range) {
                val temp = reportedItems[prev]
                reportedItems[prev] = reportedItems[i]
                reportedItems[i] = temp
                prev = i
            }
            pendingShowTimes.clear()
            recyclerView.post { checkVisibleItems() }
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            // 在位置positionStart处移除itemCount个项
            val newArray = BooleanArray(reportedItems.size - itemCount)
            System.arraycopy(reportedItems, 0, newArray, 0, positionStart)
            System.arraycopy(reportedItems, positionStart + itemCount, newArray, positionStart, reportedItems.size - positionStart - itemCount)
            reportedItems = newArray
            pendingShowTimes.clear()
            recyclerView.post { checkVisibleItems() }
        }
    }

    // 清理数据
    fun clearReportedItems() {
        // The check runs right away, so items already on screen restart their dwell timing at
        // once.
        reportedItems.fill(false) // 释放所有数据上报状态
        checkVisibleItems()       // 立即触发一次上报
    }

    // 检查可见项（核心方法）
    private fun checkVisibleItems() {
        // Without a layout manager, no positions are checked and no re-check is scheduled.
        val layoutManager = recyclerView.layoutManager ?: return
        val visibleItems = mutableListOf<Int>()

        // 计算可见位置范围
        val (startItem, endItem) = findVisiblePositionRange(layoutManager)

        var needPost = false

        // 捕获可见项（满足条件）
        for (i in startItem..endItem) {
            // This guards against stale ranges while reportedItems and the laid-out views are
            // briefly out of step.
            if (i < 0 || i >= reportedItems.size) continue
            val view = layoutManager.findViewByPosition(i)
            val visible = isViewMostlyVisible(view)

            // The first visible pass records a start time, and a later pass at least
            // dwellTimeMillis after it reports the position. Example: with a dwell of 300, a
            // position seen at 1000 ms and checked again at 1300 ms is reported.
            if (!reportedItems[i] && visible) {
                val now = System.currentTimeMillis()
                val startTime = pendingShowTimes[i]
                if (startTime == null) {
                    // 首次进入可视：开始计时并安排下一次检查
                    pendingShowTimes[i] = now
                    needPost = true
                } else if (now - startTime >= dwellTimeMillis) {
                    // 达到停留阈值：标记为已上报
                    reportedItems[i] = true
                    visibleItems.add(i)
                    pendingShowTimes.remove(i)
                } else {
                    // 尚未达到停留阈值：继续在下一周期检查
                    needPost = true
                }
            } else if (!visible) {
                // 视图不显著可见，取消计时
                pendingShowTimes.remove(i)
                // Resetting the flag lets an item that scrolls out and back in be reported again.
                if(clearReportOnDetach) {
                    if(i in reportedItems.indices) {
                        reportedItems[i] = false
                    }
                }
            }
        }

        // 回调可见的项（曝光上报等）
        if (visibleItems.isNotEmpty()) {
            onVisibleItemsChanged(visibleItems)
        }

        // 非阻塞方式：根据是否有待确认的停留项决定是否继续检查
        recyclerView.removeCallbacks(checkTask)
        if (needPost) {
            recyclerView.postDelayed(checkTask, dwellTimeMillis)
        }
    }

    // 获取布局管理器的可见范围
    private fun findVisiblePositionRange(layoutManager: RecyclerView.LayoutManager): Pair<Int, Int> {
        var startItem = -1
        var endItem = -1

        // With an unmatched layout manager the range stays -1..-1, and the loop skips that single
        // index.
        when (layoutManager) {
            is LinearLayoutManager -> {
                startItem = layoutManager.findFirstVisibleItemPosition()
                endItem = layoutManager.findLastVisibleItemPosition()
            }
            is GridLayoutManager -> {
                startItem = layoutManager.findFirstVisibleItemPosition()
                endItem = layoutManager.findLastVisibleItemPosition()
            }
            is StaggeredGridLayoutManager -> {
                // Each span reports its own first and last visible positions. The minimum and
                // maximum cover every span.
                val startPositions = IntArray(layoutManager.spanCount)
                val endPositions = IntArray(layoutManager.spanCount)
                layoutManager.findFirstVisibleItemPositions(startPositions)
                layoutManager.findLastVisibleItemPositions(endPositions)
                startItem = startPositions.minOrNull() ?: -1
                endItem = endPositions.maxOrNull() ?: -1
            }
        }
        return Pair(startItem, endItem)
    }

    // 判断View是否显著可见（如50%以上）
    private fun isViewMostlyVisible(view: View?): Boolean {
        if (view == null) return false
        val bounds = Rect()
        // This returns false when no part of the view is on screen.
        if (view.getLocalVisibleRect(bounds)) {
            val viewHeight = view.height.toDouble()
            val viewWidth = view.width.toDouble()
            val left = bounds.left.toDouble()
            val top = bounds.top.toDouble()
            val right = bounds.right.toDouble()
            val bottom = bounds.bottom.toDouble()

            // A view cut off at both left and right is measured only along its width. Example:
            // height 200 with visible top 120 and bottom 200 gives (200-120)/200 = 0.4.
            val visiblePercentage = when {
                left == 0.0 && right == viewWidth -> {
                    // 垂直方向裁剪
                    when {
                        top == 0.0 && bottom == viewHeight -> 1.0
                        top == 0.0 -> bottom / viewHeight
                        else -> (viewHeight - top) / viewHeight
                    }
                }
                // 水平方向裁剪
                left == 0.0 -> right / viewWidth
                else -> (viewWidth - left) / viewWidth
            }
            // 0.4 × 100 = 40 fails the default threshold of 50.
            return visiblePercentage * 100 >= visibilityThreshold
        }
        return false
    }
}
