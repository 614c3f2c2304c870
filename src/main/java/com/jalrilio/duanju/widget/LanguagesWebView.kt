/*
 * A WebView that calls MultiLanguages.updateAppLanguage as soon as WebView construction finishes,
 * re-applying the app language.
 */
package com.jalrilio.duanju.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.hjq.language.MultiLanguages

open class LanguagesWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = android.R.attr.webViewStyle) : WebView(context, attrs, defStyleAttr) {
    init {
        MultiLanguages.updateAppLanguage(context)

    }
}
