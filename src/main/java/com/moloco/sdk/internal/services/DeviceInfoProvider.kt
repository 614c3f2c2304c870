package com.moloco.sdk.internal.services

import android.os.Build

/** The device's model and OS version. */
internal class DeviceInfoProvider {
    fun model(): String = Build.MODEL

    fun osVersion(): String = Build.VERSION.RELEASE
}
