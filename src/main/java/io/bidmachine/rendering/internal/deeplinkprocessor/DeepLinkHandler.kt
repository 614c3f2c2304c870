/*
 * Opens a target URL carried in a query parameter of a deep link and reports a Boolean result to
 * an optional callback on the UI thread. For one specific host it uses the inline installs
 * handler; any other host opens the URL in the browser. InstallCallback receives that first
 * result. On success it fires a tracking URL; on failure it tries a fallback URL in the browser.
 * BrowserCallback then tracks a success and forwards the fallback's result.
 */
package io.bidmachine.rendering.internal.deeplinkprocessor

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.SigL360
import io.bidmachine.iab.utils.CommonLog
import io.bidmachine.rendering.utils.UiUtils
import io.bidmachine.rendering.utils.UrlHandler
import io.bidmachine.util.Executable
import io.bidmachine.util.InlineInstallsHandler
import io.bidmachine.util.TopActivityHolder
import io.bidmachine.util.Utils

class DeepLinkHandler : DeepLinkProcessor {
    private val inlineInstallsHandler = InlineInstallsHandler()

    override fun accepts(uri: Uri): Boolean {
        val scheme = uri.scheme
        return SigL360.d(98337) == scheme
    }

    override fun process(context: Context, uri: Uri, executable: Executable<Boolean>?) {
        // getQueryParameter returns null when the parameter is absent, and TextUtils.isEmpty
        // treats null the same as an empty string.
        val url = uri.getQueryParameter(SigL360.d(19924))
        val tag = SigL360.d(98333)
        if (TextUtils.isEmpty(url)) {
            CommonLog.e(tag, SigL360.d(98334))
            UiUtils.onUiThreadWithArgSafely(false, executable)
            return
        }
        // A non-empty value can still be rejected here, giving null, so the early exit reports
        // false.
        val parsedUrl = Utils.getValidUri(url)
        if (parsedUrl == null) {
            CommonLog.e(tag, SigL360.d(98335))
            UiUtils.onUiThreadWithArgSafely(false, executable)
            return
        }
        if (uri.host == SigL360.d(98336)) {
            // The inline installs handler prefers the top activity, falling back to the given context
            val topActivity = TopActivityHolder.getTopActivity() ?: context
            // The inline open returns its Boolean at once, and that value is delivered to
            // InstallCallback on the UI thread.
            UiUtils.onUiThreadWithArgSafely(
                inlineInstallsHandler.open(topActivity, parsedUrl),
                InstallCallback(context, uri, executable)
            )
        } else {
            UrlHandler.openBrowser(context, parsedUrl, InstallCallback(context, uri, executable))
        }
    }

    /**
     * Holds the original deep link so that its tracking and fallback query parameters can be read
     * once the first open attempt reports back.
     */
    class InstallCallback(
        context: Context,
        @JvmField val uri: Uri,
        @JvmField val callback: Executable<Boolean>?) : Executable<Boolean> {

        /**
         * Only the application context is kept, and it is what opens the fallback browser.
         */
        @JvmField
        val appContext: Context = context.applicationContext

        override fun execute(arg: Boolean) {
            onResult(arg)
        }

        fun onResult(result: Boolean) {
            if (result) {
                // Tracking runs only on success, before the caller is told true.
                UrlHandler.track(uri.getQueryParameter(SigL360.d(19925)))
                UiUtils.onUiThreadWithArgSafely(true, callback)
            } else {
                // On failure, try the fallback url given in the link, if any
                val fallbackUrl = uri.getQueryParameter(SigL360.d(13821))
                if (fallbackUrl == null || fallbackUrl.isEmpty()) {
                    UiUtils.onUiThreadWithArgSafely(false, callback)
                    return
                }
                val parsedUrl = Utils.getValidUri(fallbackUrl)
                if (parsedUrl == null) {
                    UiUtils.onUiThreadWithArgSafely(false, callback)
                    return
                }
                UrlHandler.openBrowser(appContext, parsedUrl, BrowserCallback(uri, callback))
            }
        }
    }

    /**
     * Handles the result of the fallback browser attempt. It tracks a separate query parameter
     * only when that attempt succeeds.
     */
    class BrowserCallback(
        @JvmField val uri: Uri,
        @JvmField val callback: Executable<Boolean>?) : Executable<Boolean> {

        override fun execute(arg: Boolean) {
            onResult(arg)
        }

        fun onResult(result: Boolean) {
            if (result) {
                UrlHandler.track(uri.getQueryParameter(SigL360.d(19926)))
            }
            // The result is forwarded as received, so a failed fallback reaches the caller as
            // false.
            UiUtils.onUiThreadWithArgSafely(result, callback)
        }
    }

    companion object
}
