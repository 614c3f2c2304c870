package com.moloco.sdk.internal.services

import android.content.Context
import android.os.Build

/** The device as the SDK's requests describe it. */
internal data class DeviceInfo(val model: String, val make: String, val osVersion: String, val sdkVersion: String)

/** The device's model and OS version. */
internal interface DeviceInfoProvider {
    fun model(): String

    fun osVersion(): String

    operator fun invoke(): DeviceInfo

    companion object {
        /** The version this copy of the SDK reports. */
        const val SDK_VERSION = "1.0.0"
    }
}

/** Reads the device from [Build]; the context its builder hands in is not needed for that. */
internal class DeviceInfoProviderImpl(@Suppress("UNUSED_PARAMETER") context: Context) : DeviceInfoProvider {
    override fun model(): String = Build.MODEL

    override fun osVersion(): String = Build.VERSION.RELEASE

    override operator fun invoke(): DeviceInfo =
        DeviceInfo(model(), Build.MANUFACTURER, osVersion(), DeviceInfoProvider.SDK_VERSION)
}
