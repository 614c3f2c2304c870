package com.moloco.sdk.internal.services.analytics

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventConfigStore
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentRequestWorker

/** The SDK's app analytics: events go out as event URLs through the persistent request worker. Nothing reports to it yet. */
internal interface AnalyticsService

internal class AnalyticsServiceImpl(
    private val worker: PersistentRequestWorker,
    private val eventUrlBuilder: CoreServices,
    private val eventConfigStore: EventConfigStore
) : AnalyticsService
