package com.moloco.sdk.internal.bidtoken

import android.util.Base64
import com.StringDecoder
import com.moloco.sdk.internal.ApiEnvelope
import com.moloco.sdk.internal.TokenError
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Token format: first part + ":" + second part; the second part is split once more and its
// second piece is base64-encoded JSON, from which a timestamp is read.
internal class BidTokenParser : TokenParserApi {
    /**
     * Parsing runs on ExecutorDispatcher's dispatcher, so the caller's thread never does the
     * base64 or JSON work.
     */
    override suspend fun parse(token: String): ApiEnvelope<AcSignals, TokenError> = withContext(ExecutorDispatcher.dispatcher()) {
        return@withContext try {
            // Only the text between the first and second colon is kept; a token without a colon
            // throws here.
            val token2 = token.split(':')[1]
            val json = String(Base64.decode(token2.split(StringDecoder.d(475))[1], Base64.DEFAULT))
            ApiEnvelope.Success(AcSignals(expectedAuctionTimeMs = JSONObject(json).getLong(StringDecoder.d(2812))))
        } catch (e: Exception) {
            // Every error is returned as a Failure with code -1 instead of thrown.
            ApiEnvelope.Failure(TokenError(e.toString(), -1))
        }
    }
}
