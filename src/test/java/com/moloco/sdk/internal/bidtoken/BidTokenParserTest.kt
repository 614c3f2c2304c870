package com.moloco.sdk.internal.bidtoken

import android.util.Base64
import com.StringDecoder
import com.moloco.sdk.internal.ApiEnvelope
import com.moloco.sdk.internal.TokenError
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BidTokenParserTest {
    @Test
    fun bidTokenGivesTheExpectedAuctionTime() = runBlocking {
        // The inner separator and the time key are hidden strings: their tokens stand for them.
        val payload = JSONObject().put(StringDecoder.d(2812), 1_700_000_000_000L).toString()
        val encoded = Base64.encodeToString(payload.toByteArray(), Base64.NO_WRAP)
        val token = "v1:head${StringDecoder.d(475)}$encoded:tail"

        val parsed = BidTokenParser().parse(token) as ApiEnvelope.Success
        assertEquals(AcSignals(1_700_000_000_000L), parsed.value)

        // A token without its parts is a failure with code -1, not an exception.
        val failed = BidTokenParser().parse("no-colon") as ApiEnvelope.Failure<TokenError>
        assertEquals(-1, failed.value.code)
    }
}
