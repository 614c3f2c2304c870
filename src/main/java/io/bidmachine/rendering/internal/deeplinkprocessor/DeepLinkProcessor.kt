/*
 * Contract for deep-link handlers. accepts tests a Uri, and process acts on it and reports a
 * Boolean through an optional callback. The String overload parses first.
 */
package io.bidmachine.rendering.internal.deeplinkprocessor

import android.content.Context
import android.net.Uri
import io.bidmachine.rendering.utils.UrlHandler
import io.bidmachine.util.Executable

interface DeepLinkProcessor {

    fun accepts(uri: Uri): Boolean
    fun process(context: Context, uri: Uri, executable: Executable<Boolean>?)
    fun process(context: Context, url: String, executable: Executable<Boolean>?) {
        process(context, UrlHandler.parseUrl(url), executable)
    }
}
