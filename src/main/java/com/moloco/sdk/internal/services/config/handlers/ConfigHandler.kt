package com.moloco.sdk.internal.services.config.handlers

import com.moloco.sdk.Init

/** Reads one kind of setting, of type [configClass], out of the SDK init response. */
internal interface ConfigHandler {
    val configClass: Class<*>

    fun parseOperationalMetrics(response: Init.SDKInitResponse): Any
}
