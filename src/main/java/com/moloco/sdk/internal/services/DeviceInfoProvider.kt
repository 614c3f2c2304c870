package com.moloco.sdk.internal.services

import android.os.Build

/** The device as the SDK's requests describe it. */
internal data class DeviceInfo(val model: String, val make: String, val osVersion: String, val sdkVersion: String)

/** The device's model and OS version. */
internal class DeviceInfoProvider {
    fun model(): String = Build.MODEL

    fun osVersion(): String = Build.VERSION.RELEASE

    operator fun invoke(): DeviceInfo = DeviceInfo(model(), Build.MANUFACTURER, osVersion(), SDK_VERSION)

    companion object {
        /** The version this copy of the SDK reports. */
        const val SDK_VERSION = "1.0.0"
    }
}
