package com.jalrilio.duanju.widget

import android.content.Context
import android.util.AttributeSet

/**
 * A [FlowLayout] of one line: the tags that do not fit on it are not shown.
 */
class FlowOneLineLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FlowLayout(context, attrs, defStyleAttr) {

    override val maxLines: Int = 1
}
