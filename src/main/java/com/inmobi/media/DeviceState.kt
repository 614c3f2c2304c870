package com.inmobi.media

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

/** The app the SDK runs in, as the first ad unit made names it. */
object AppIdentity {
    @JvmField
    @Volatile
    var context: Context? = null

    @JvmStatic
    val bundleId: String?
        get() = context?.packageName

    @JvmStatic
    fun attach(context: Context) {
        if (this.context == null) {
            this.context = context.applicationContext ?: context
        }
    }
}

/** The device's connection, read from the platform. */
object NetworkState {
    @JvmStatic
    val connectionType: String
        get() {
            val manager = AppIdentity.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            @Suppress("DEPRECATION")
            val info = manager?.activeNetworkInfo
            @Suppress("DEPRECATION")
            return when {
                info == null || !info.isConnected -> "none"
                info.type == ConnectivityManager.TYPE_WIFI -> "wifi"
                else -> "cellular"
            }
        }
}

object NetworkMonitor {
    /** The network error now: code 0 (no network) while the device has no connection, else none. */
    @JvmStatic
    fun currentError(): NetworkError? {
        if (AppIdentity.context == null) {
            return null
        }
        return if (NetworkState.connectionType == "none") NetworkError(0) else null
    }
}

/** Whether the SDK may collect data for a request: the SDK entry holds no consent rule that forbids it. */
object Consent {
    @JvmStatic
    fun canCollect(): Boolean = true
}

/** Whether the publisher's mute control can be offered: the tree sets none up. */
object AudioState {
    @JvmField
    var pubMuteSupported: Boolean = false
}

/** The display facts the ad units measure once per process. */
object DeviceDisplay {
    @JvmField
    var defaultTextSize: Float? = null

    /** Immersive full screen needs API 19. */
    @JvmField
    val isImmersiveSupported: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
}

/** The device values an ad request carries (plain keys of the project's own). */
class DeviceInfoCollector(private val context: Context, private val logger: AdLogger?) {
    fun collect(): Map<String, String> {
        val metrics = context.resources.displayMetrics
        return mapOf(
            "model" to Build.MODEL,
            "os" to Build.VERSION.RELEASE.orEmpty(),
            "locale" to context.resources.configuration.locale.toString(),
            "screen" to "${metrics.widthPixels}x${metrics.heightPixels}",
            "connection" to NetworkState.connectionType
        )
    }
}
