/*
 * Gives each RecyclerView grid cell offsets from its column, found as adapter position modulo
 * spanCount, so every gap comes out equal to spacing; this assumes each item spans one column.
 * includeEdge adds spacing on the outer sides as well. dpToPx converts with the system display
 * density.
 */
package com.jalrilio.duanju.ui.home.widget

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: columns get left/right 30/10, 20/20 and
            // 10/30, so every gap and both edges are 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) { // 第一行
                outRect.top = spacing
            }
            outRect.bottom = spacing // 每行底部
        } else {
            // Example with spanCount 3 and spacing 30: columns get 0/20, 10/10 and 20/0, so inner
            // gaps are 30 and the outer edges are 0.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) { // 不是第一行
                outRect.top = spacing
            }
        }
    }
}

fun dpToPx(dp: Int): Int {
    // The result is truncated, not rounded: 10 dp at density 2.75 gives 27.5, returned as 27.
    return (dp.toFloat() * Resources.getSystem().displayMetrics.density).toInt()
}
