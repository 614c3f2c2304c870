package io.bidmachine.rendering.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import io.bidmachine.iab.utils.CommonLog
import io.bidmachine.util.Executable
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

object UrlHandler {
    private val trackingExecutor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun parseUrl(url: String): Uri = Uri.parse(url)

    /** Opens uri in the browser; callback gets whether an activity took it. */
    @JvmStatic
    fun openBrowser(context: Context, uri: Uri, callback: Executable<Boolean>?) {
        val opened = try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            CommonLog.e(TAG, e.toString())
            false
        }
        UiUtils.onUiThreadWithArgSafely(opened, callback)
    }

    /** Opens url in the browser; callback runs once an activity took it. */
    @JvmStatic
    fun openUrl(context: Context, url: String, callback: Runnable) {
        openBrowser(context, parseUrl(url)) { opened -> if (opened) callback.run() }
    }

    /** Hits a tracking url in the background; an empty one is skipped and failures are logged. */
    @JvmStatic
    fun track(url: String?) {
        if (url.isNullOrEmpty()) return
        trackingExecutor.execute {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.responseCode
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                CommonLog.e(TAG, e.toString())
            }
        }
    }

    private const val TAG = "UrlHandler"
}
