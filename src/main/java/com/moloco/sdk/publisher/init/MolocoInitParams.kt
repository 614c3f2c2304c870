package com.moloco.sdk.publisher.init

import android.content.Context
import com.moloco.sdk.publisher.MediationInfo

/** What the SDK is started with: the app context, the app key and the mediation that runs it. */
data class MolocoInitParams(val appContext: Context, val appKey: String, val mediationInfo: MediationInfo)
