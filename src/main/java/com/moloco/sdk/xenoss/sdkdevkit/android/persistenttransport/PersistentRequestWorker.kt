package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

/** The worker that sends the stored requests (ServiceLocator builds it over the request store). */
internal class PersistentRequestWorker private constructor(private val store: PersistentRequestStore) {
    companion object {
        fun create(store: PersistentRequestStore): PersistentRequestWorker = PersistentRequestWorker(store)
    }
}
