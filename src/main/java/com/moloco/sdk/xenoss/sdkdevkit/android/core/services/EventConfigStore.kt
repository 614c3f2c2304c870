package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

/** The event reporting config: whether events are sent, in debug form, under which name, with which payload. */
interface EventConfigStore {
    fun getPayload(): String

    fun isDebug(): Boolean

    fun isEnabled(): Boolean

    fun getEventName(): String

    fun setConfig(debug: Boolean, enabled: Boolean, eventName: String, payload: String)
}
