package io.bidmachine.rendering.internal.meanbackground

import android.view.View
import android.view.ViewGroup
import com.StringDecoder

class LargestChildFinder {

    /**
     * Returns the child of the tagged container with the largest measured area,
     * the container itself if no child has a positive area, or [view] when no
     * tagged container is found.
     */
    fun findLargestChild(view: View): View {
        val nestedLayout = view.findViewWithTag<ViewGroup>(StringDecoder.d(2419)) ?: return view
        var viewWithMaxSize: View = nestedLayout
        // Starting at 0 means zero-area children never win, and ties keep the earlier child. For
        // example, 100x50 (5000) beats 60x60 (3600).
        var maxSize = 0
        for (i in 0 until nestedLayout.childCount) {
            val child = nestedLayout.getChildAt(i)
            val size = child.measuredHeight * child.measuredWidth
            if (size > maxSize) {
                viewWithMaxSize = child
                maxSize = size
            }
        }
        return viewWithMaxSize
    }
}
