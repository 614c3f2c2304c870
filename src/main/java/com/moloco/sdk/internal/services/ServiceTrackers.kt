package com.moloco.sdk.internal.services

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.services.analytics.AnalyticsService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererContext
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices

/*
 * The trackers and providers ServiceLocator builds from its parts. Nothing in the tree calls a member of
 * them beyond what is written here, so each holds the parts it is built from.
 */

/** Tracks the user's interactions with an ad: through the renderer context, with the event URL builder. */
internal interface AdInteractionTracker

internal class AdInteractionTrackerImpl(
    private val rendererContext: RendererContext,
    private val eventUrlBuilder: CoreServices
) : AdInteractionTracker

/** Follows the app's process lifecycle for the analytics listener. */
internal interface AppLifecycleTracker

internal class AppLifecycleTrackerImpl(
    private val lifecycle: Lifecycle,
    private val listener: SingleObserverBackgroundThenForegroundAnalyticsListener
) : AppLifecycleTracker

/** Reports the app's return from the background to the analytics service, timed by the clock. */
internal class SingleObserverBackgroundThenForegroundAnalyticsListener(
    private val analyticsService: AnalyticsService,
    private val clock: Clock
)

/** The network the device is on, as the event URL builder reads it. */
internal interface ConnectionInfoProvider : NetworkInfoProvider

internal class ConnectionTracker(
    context: Context,
    private val deviceInfoProvider: DeviceInfoProvider
) : ConnectionInfoProvider, NetworkInfoProvider by NetworkInfoProviderImpl(context)

/** The device's status, its consent state among it (the event URL builder reads that). */
internal interface DeviceStatusProvider : ConsentProvider

internal class DeviceStatusProviderImpl(context: Context) : DeviceStatusProvider, ConsentProvider by ConsentProviderImpl(context)

/** The metrics recorder as a service of the app context. */
internal class MetricsRecorderService(private val context: Context, private val recorder: MetricsRecorder)
