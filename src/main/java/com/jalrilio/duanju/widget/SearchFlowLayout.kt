package com.jalrilio.duanju.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The search history's [FlowLayout]: it takes its tags as a list, and counts the tags within the
 * first two lines ([visibleCount]) so that the screen can fold the history to two lines.
 */
class SearchFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FlowLayout(context, attrs, defStyleAttr) {

    override val visibleLines: Int = 2

    /** The number of tags set last. */
    val totalCount: Int
        get() = childCount

    /** Replaces the tags with [views]. */
    fun setViews(views: List<View>) {
        removeAllViews()
        for (view in views) {
            addView(view)
        }
    }
}
