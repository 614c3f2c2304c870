package com.jalrilio.duanju.other

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Colors every case-insensitive occurrence of highLight inside str on the given TextView.
 */
object HighlightUtil {
    fun highlightText(view: TextView?, str: String?, highLight: String?, color: Int) {
        if (view == null || str == null || highLight == null || highLight.isEmpty()) {
            view?.text = if (str == null) "" else str
        } else {
            val resultSpannable = SpannableStringBuilder(str)
            val source = str
            val target = highLight
            // Matching ignores case character by character on the original text, so the indexes
            // line up with the text the spans are applied to.
            var index = source.indexOf(target, 0, ignoreCase = true)
            while (index >= 0) {
                resultSpannable.setSpan(ForegroundColorSpan(color), index, index + highLight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The search resumes after each match, so matches never overlap: "aaa" with "aa"
                // colors only the first two characters.
                index = source.indexOf(target, index + highLight.length, ignoreCase = true)
            }
            view.text = resultSpannable
        }
    }
}
