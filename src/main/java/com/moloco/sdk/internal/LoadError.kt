package com.moloco.sdk.internal

import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RenderError

/** Why an ad load failed: the ad unit, the publisher error type and the SDK's internal error, if any. */
internal data class LoadError(
    val adUnitId: String,
    val errorType: MolocoAdError.ErrorType,
    val ipcError: RenderError?,
)

internal fun createLoadError(
    adUnitId: String,
    errorType: MolocoAdError.ErrorType,
    ipcError: RenderError? = null,
): LoadError = LoadError(adUnitId, errorType, ipcError)
