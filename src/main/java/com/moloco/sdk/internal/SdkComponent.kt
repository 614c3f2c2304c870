package com.moloco.sdk.internal

import com.moloco.sdk.Init
import com.moloco.sdk.internal.services.AdInteractionTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices

/** What the SDK holds once it is started: the first init response and the services built for it. */
internal interface SdkComponent {
    val initResponse: Init.SDKInitResponse
}

internal class SdkComponentImpl(
    override val initResponse: Init.SDKInitResponse,
    private val eventUrlBuilder: CoreServices,
    private val adInteractionTracker: AdInteractionTracker
) : SdkComponent
