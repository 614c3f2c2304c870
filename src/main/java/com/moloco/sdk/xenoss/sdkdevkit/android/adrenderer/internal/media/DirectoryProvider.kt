package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.moloco.sdk.internal.ApiEnvelope
import com.moloco.sdk.internal.TokenError
import java.io.File

/** The folders the renderer caches its media in. */
internal interface DirectoryProvider {
    fun getExternalDir(): ApiEnvelope<File, TokenError>

    fun getInternalDir(): ApiEnvelope<File, TokenError>
}
