/*
 * Builds the corner badge text for a VodDataBean. An item with vod_total 1 shows its score, with
 * the part before the decimal point larger than the rest. A larger total shows the vod_update_to
 * label, the StringDecoder separator and the total. Anything else yields empty text, which hasText
 * reports as false.
 */
package com.jalrilio.duanju.ui.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.http.api.VodDataBean
import java.util.Locale

internal object MovieCornerTextHelper {

    fun buildCornerText(
        bean: VodDataBean,
        scoreSize: Int,
        suffixSize: Int
    ): SpannableString {
        return when {
            bean.vod_total == 1 -> buildScoreText(bean.vod_douban_score, scoreSize, suffixSize)

            bean.vod_total > 1 -> {
                val updateTo = AppApplication.instance.getString(R.string.vod_update_to)
                SpannableString("${updateTo}${StringDecoder.d(823)}${bean.vod_total}")
            }

            else -> SpannableString("")
        }
    }

    fun buildScoreText(
        score: Double,
        scoreSize: Int,
        suffixSize: Int
    ): SpannableString {
        // Zero and negative scores return empty text, so no badge shows for unrated items.
        if (score <= 0) return SpannableString("")
        
        // Locale.US keeps '.' as the decimal separator, which the indexOf below depends on.
        val text = String.format(Locale.US, StringDecoder.d(8420), score)
        val spannable = SpannableString(text)
        val dotIndex = text.indexOf('.')

        // With text "12.3", dotIndex is 2, so "12" gets scoreSize and ".3" gets suffixSize in dp
        // (the true flag). A missing dot (-1) or a leading one (0) puts the whole text at
        // scoreSize.
        if (dotIndex > 0) {
            spannable.setSpan(
                AbsoluteSizeSpan(scoreSize, true),
                0,
                dotIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(suffixSize, true),
                dotIndex,
                text.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        } else {
            spannable.setSpan(
                AbsoluteSizeSpan(scoreSize, true),
                0,
                text.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        return spannable
    }

    fun hasText(text: CharSequence?): Boolean {
        return !TextUtils.isEmpty(text)
    }
}
