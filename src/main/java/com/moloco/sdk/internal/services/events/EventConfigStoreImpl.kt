/*
 * Keeps the current event reporting settings as one EventData record, starting from
 * defaultEventData(). setConfig swaps in a whole new record, and each getter reads one field from
 * whichever record is current when it is called.
 */
package com.moloco.sdk.internal.services.events

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventConfigStore

class EventConfigStoreImpl : EventConfigStore {
    private var config: EventData = defaultEventData()
    override fun getPayload(): String {
        return config.payload
    }

    override fun isDebug(): Boolean {
        return config.debug
    }

    override fun isEnabled(): Boolean {
        return config.enabled
    }

    override fun getEventName(): String {
        return config.eventName
    }

    override fun setConfig(
        debug: Boolean,
        enabled: Boolean,
        eventName: String,
        payload: String,
    ) {
        this.config = EventData(
            enabled,
            debug,
            eventName,
            payload,
        )
    }
}
