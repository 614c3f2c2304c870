/*
 * Base class that turns a fetched ad response into an AdResponse2: subclasses create the response
 * object and parse the body, while parseResponse runs the steps in order. Before parseResponse is
 * called, response must have been made through createResponse and responseHandler must be set,
 * because both are used at once.
 */
package com.fyber.inneractive.sdk.response;

import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.AdUnitConfig;
import com.fyber.inneractive.sdk.config.AdUnitConfigs;
import com.fyber.inneractive.sdk.dv.DvResponseParser;
import com.fyber.inneractive.sdk.util.IAlog;

import org.json.JSONException;

public abstract class ResponseParser {
    public String adUnitId;
    /**
     * Reset on every parseResponse call from whether the payload is null.
     */
    public boolean hasPayload = true;
    public ResponseHandler responseHandler;
    public AdResponse2 response;

    public abstract AdResponse2 createResponse();

    public abstract void processBody(String body, AdUnitConfig adUnitConfig) throws JSONException;

    /**
     * populate must run before the config lookup because it fills adUnitId. A non-null payload is
     * parsed directly; without one, standard-flow parsers pull the value element out of the XML
     * response body, and DV-flow parsers parse the raw body.
     */
    public final AdResponse2 parseResponse(String payload) throws Exception {
        this.hasPayload = payload != null;
        this.response.parseStartTime = System.currentTimeMillis();
        this.responseHandler.populate(this);
        String responseBody = this.responseHandler.getResponseBody();
        this.response.responseBody = responseBody;
        AdUnitConfig config = AdUnitConfigs.get(this.adUnitId);
        Object[] args = new Object[2];
        args[0] = IAlog.objectId(this);
        args[1] = this.adUnitId;
        IAlog.debug(StringDecoder.decode(28585), args);
        IAlog.debug(StringDecoder.decode(28586), IAlog.objectId(this), config);
        if (this.hasPayload) {
            processBody(payload, config);
        } else if (isStandardFlow()) {
            XmlTextParser xmlTextParser = new XmlTextParser(responseBody);
            if (xmlTextParser.parsed) {
                String value = xmlTextParser.value;
                // A value that is null or only whitespace raises an exception, so processBody
                // never receives an empty extracted body.
                if (value != null && !TextUtils.isEmpty(value.trim())) {
                    processBody(xmlTextParser.value, config);
                } else {
                    throw new Exception(StringDecoder.decode(28587));
                }
            }
        } else {
            processBody(responseBody, config);
        }
        return this.response;
    }

    public boolean isDvFlow() {
        return this instanceof DvResponseParser;
    }

    public boolean isStandardFlow() {
        return !(this instanceof DvResponseParser);
    }
}
