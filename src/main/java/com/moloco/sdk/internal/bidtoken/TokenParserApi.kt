package com.moloco.sdk.internal.bidtoken

import com.moloco.sdk.internal.ApiEnvelope
import com.moloco.sdk.internal.TokenError

/** Reads the signals a bid token carries. */
internal interface TokenParserApi {
    suspend fun parse(token: String): ApiEnvelope<AcSignals, TokenError>
}
