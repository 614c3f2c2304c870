/*
 * Rewrites a URL's scheme to another fixed value when it matches one particular scheme; null,
 * empty strings and URLs with any other scheme are returned as given.
 */
package io.appmetrica.analytics.networktasks.impl

import android.net.Uri
import com.SigL360

internal class UrlNormalizer(url: String?) {
    @JvmField
    val url: String? = normalize(url)

    companion object {

        @JvmStatic
        fun normalize(url: String?): String? = if (url != null && url.isNotEmpty()) {
            val uri = Uri.parse(url)

            val scheme = uri.scheme
            if (SigL360.d(4476) == scheme) {
                uri.buildUpon().scheme(SigL360.d(157)).build().toString()
            } else {
                url
            }
        } else {
            url
        }
    }
}
