/*
 * Turns a JSON string into an AuthToken. It reads the nested result object and returns its token
 * string and expiry in seconds only when the type field matches a fixed value, ignoring case.
 * Every other outcome yields an empty token with expiry -1.
 */
package com.welsavel.ignite.authenticator.parsers;

import android.text.TextUtils;

import com.StringDecoder;
import com.welsavel.ignite.authenticator.AuthToken;
import com.welsavel.ignite.authenticator.events.AuthEventType;
import com.welsavel.ignite.authenticator.events.EventReporter;
import com.welsavel.ignite.authenticator.logger.LogManager;

import org.json.JSONObject;

/**
 * The Class TokenParser.
 */
public final class TokenParser {

    public TokenParser() {
    }

    /**
     * Parses the token from the given JSON string.
     *
     * @param data the JSON string
     * @return the token, or an empty token with expiry -1 if it is missing or cannot be parsed
     */
    public static AuthToken parseToken(String data) {
        // TextUtils.isEmpty covers both null and "", so neither reaches the JSON constructor.
        if (TextUtils.isEmpty(data)) {
            LogManager.error(StringDecoder.decode(8905), StringDecoder.decode(8904));
            return new AuthToken("", -1L) ;
        }

        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject resultJson = jsonObject.optJSONObject(StringDecoder.decode(184));
            if (resultJson != null) {
                String tokenType = resultJson.optString(StringDecoder.decode(8906), "");
                if (StringDecoder.decode(8907).equalsIgnoreCase(tokenType)) {
                    String token = resultJson.optString(StringDecoder.decode(8908), "");
                    // A missing expiry field falls back to -1, the same marker the failure paths
                    // return.
                    long timeToExpireSec = resultJson.optLong(StringDecoder.decode(8909), -1L);
                    return new AuthToken(token, timeToExpireSec);
                }
            }
        } catch (Exception ex) {
            // A malformed string makes the JSONObject constructor throw. The error is reported as
            // an event before logging, then control falls through to the empty token.
            EventReporter.reportError(AuthEventType.ONE_DT_PARSE_ERROR, ex);
            LogManager.error(StringDecoder.decode(8910), StringDecoder.decode(8904));
        }

        return new AuthToken("", -1L);
    }

    public TokenParser(int i) {
    }
}
