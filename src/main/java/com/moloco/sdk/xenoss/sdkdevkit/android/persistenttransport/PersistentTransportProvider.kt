package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

import com.moloco.sdk.acm.http.HttpClientFactory
import com.moloco.sdk.internal.android_context.AndroidContext

/** The one transport that the SDK's reports share, built on first use over the app's request store. */
internal object PersistentTransportProvider {
    private val transport: PersistentTransport by lazy {
        PersistentTransportImpl(PersistentRequestStoreImpl(AndroidContext.get()), HttpClientFactory.getClient())
    }

    fun get(): PersistentTransport = transport
}
