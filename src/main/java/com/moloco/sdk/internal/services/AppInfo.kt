package com.moloco.sdk.internal.services

import android.content.Context

/** The host app, as the SDK's requests name it. */
internal data class AppInfo(val packageName: String, val appName: String = "") {
    val bundleId: String get() = packageName
}

internal fun interface AppInfoProvider {
    operator fun invoke(): AppInfo
}

internal class AppInfoProviderImpl(private val context: Context) : AppInfoProvider {
    override fun invoke(): AppInfo =
        AppInfo(context.packageName, context.applicationInfo.loadLabel(context.packageManager).toString())
}
