package com.moloco.sdk.internal.services

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

/** The mobile operator's country and network codes, and the active network. */
internal interface NetworkInfoProvider {
    /** The operator's mobile country code, or null without one. */
    fun getCode(): Int?

    /** The operator's mobile network code, or null without one. */
    fun getSubCode(): Int?

    /** Whether a network is up. */
    fun isEnabled(): Boolean

    fun getNetworkState(): NetworkState
}

internal class NetworkInfoProviderImpl(private val context: Context) : NetworkInfoProvider {

    private fun operator(): String? =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperator
            ?.takeIf { it.length > 3 }

    override fun getCode(): Int? = operator()?.substring(0, 3)?.toIntOrNull()

    override fun getSubCode(): Int? = operator()?.substring(3)?.toIntOrNull()

    override fun isEnabled(): Boolean = getNetworkState() != NetworkState.NONE

    override fun getNetworkState(): NetworkState {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NetworkState.NONE
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork ?: return NetworkState.NONE)
            ?: return NetworkState.NONE
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkState.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkState.CELLULAR
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkState.ETHERNET
            else -> NetworkState.OTHER
        }
    }
}
