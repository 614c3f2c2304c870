/*
 * Treats the ad payload as plain markup: it HTML-unescapes the body and stores it on a
 * BasicResponse. A system property can name an override; when AppContextHolder resolves it to a
 * non-empty string, that string replaces the markup.
 */
package com.fyber.inneractive.sdk.response;

import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.AdUnitConfig;
import com.fyber.inneractive.sdk.config.ConfigDefaults;
import com.fyber.inneractive.sdk.util.AppContextHolder;
import com.fyber.inneractive.sdk.util.EntityUnescaper;

import java.io.IOException;
import java.io.StringWriter;

public final class PlainResponseParser extends ResponseParser {
    @Override // com.fyber.inneractive.sdk.response.ResponseParser
    public final AdResponse2 createResponse() {
        BasicResponse basicResponse = new BasicResponse();
        this.response = basicResponse;
        return basicResponse;
    }

    /**
     * Returning true makes AdMetadataReader keep the raw header map on the response.
     */
    @Override // com.fyber.inneractive.sdk.response.ResponseParser
    public final boolean isDvFlow() {
        return true;
    }

    @Override // com.fyber.inneractive.sdk.response.ResponseParser
    public final void processBody(String body, AdUnitConfig adUnitConfig) {
        BasicResponse basicResponse = (BasicResponse) this.response;
        String markup = body;
        if (body != null) {
            EntityUnescaper unescaper = EntityUnescaper.HTML;
            // Unescaping starts at the first '&', since nothing before it can be an entity; a body
            // with no '&' is stored unchanged. The writer is sized at 110% of the body, so 200
            // characters give a capacity of 220.
            int ampIndex = body.indexOf('&');
            if (ampIndex >= 0) {
                StringWriter writer = new StringWriter((int) (body.length() * 0.1 + body.length()));
                try {
                    unescaper.unescape(writer, body, ampIndex);
                } catch (IOException ignored) {
                }
                markup = writer.toString();
            }
        }
        int mode = ConfigDefaults.mode;
        // The override is applied after unescaping, so it replaces the unescaped body outright and
        // is itself stored without unescaping.
        String property = System.getProperty(StringDecoder.decode(28588));
        if (!TextUtils.isEmpty(property)) {
            String override = AppContextHolder.resolve(property);
            if (!TextUtils.isEmpty(override)) {
                markup = override;
            }
        }
        basicResponse.markup = markup;
    }
}
