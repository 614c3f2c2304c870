package com.moloco.sdk.internal.http

import com.moloco.sdk.internal.services.AppInfo
import com.moloco.sdk.internal.services.DeviceInfo
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent

/** The SDK's HTTP client for its init and media requests: its user agent names the app and the device. */
internal object HttpClientFactory {
    fun create(appInfo: AppInfo, deviceInfo: DeviceInfo): HttpClient = HttpClient {
        install(UserAgent) {
            agent = "${appInfo.packageName} (${deviceInfo.make} ${deviceInfo.model}; Android ${deviceInfo.osVersion}) ${deviceInfo.sdkVersion}"
        }
        install(HttpTimeout)
    }
}
