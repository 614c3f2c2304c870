package com.kwai.network.core

import android.os.SystemClock
import android.util.Base64

import com.StringDecoder

import java.util.UUID

/**
 * [RequestTokenBuilder] builds the token that is sent along with network requests.
 */
internal object RequestTokenBuilder {

    /**
     * Builds a token from the app id of the SDK configuration, [position],
     * a random UUID and the anonymous id.
     *
     * @param position Optional position string to be included in the token.
     * @return The URL-safe Base64 encoded token, or the elapsed realtime
     * when encoding fails.
     */
    fun buildToken(position: String?): String {
        // Fields are joined with the same separator in the order app id, position, random UUID,
        // anonymous id. A null app id or position becomes an empty field, so the field count stays
        // fixed. The UUID makes every call return a different token.
        val stringBuilder = StringBuilder()
        stringBuilder.append(IoUtils.sdkConfig?.appId ?: "")
            .append(StringDecoder.decode(892))

            .append(position ?: "")
            .append(StringDecoder.decode(892))

            .append(UUID.randomUUID())
            .append(StringDecoder.decode(892))

            .append(DeviceInfo2.getAnonymousId())
        var preRequestToken: String
        try {
            // Flags 11 combine NO_PADDING (1), NO_WRAP (2) and URL_SAFE (8).
            preRequestToken = Base64.encodeToString(
                stringBuilder.toString().toByteArray(Charsets.UTF_8),
                11
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback is plain decimal milliseconds, not Base64.
            preRequestToken = SystemClock.elapsedRealtime().toString()
        }
        return preRequestToken
    }
}
