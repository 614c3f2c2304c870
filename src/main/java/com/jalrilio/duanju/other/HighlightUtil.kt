package com.jalrilio.duanju.other

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import java.util.Locale

/**
 * Colors every case-insensitive occurrence of highLight inside str on the given TextView.
 */
object HighlightUtil {
    fun highlightText(view: TextView?, str: String?, highLight: String?, color: Int) {
        if (view == null || str == null || highLight == null || highLight.isEmpty()) {
            view?.text = if (str == null) "" else str
        } else {
            val resultSpannable = SpannableStringBuilder(str)
            val source = str.lowercase(Locale.getDefault())
            val target = highLight.lowercase(Locale.getDefault())
            // Both strings are lowercased with the default locale so matching ignores case, while
            // the spans are applied to the original text.
            var index = source.indexOf(target)
            while (index >= 0) {
                resultSpannable.setSpan(ForegroundColorSpan(color), index, index + highLight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The search resumes after each match, so matches never overlap: "aaa" with "aa"
                // colors only the first two characters.
                index = source.indexOf(target, index + highLight.length)
            }
            view.text = resultSpannable
        }
    }
}
