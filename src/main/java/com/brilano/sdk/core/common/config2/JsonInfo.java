package com.brilano.sdk.core.common.config2;

import org.json.JSONObject;

/** A record that the batch uploads send as one JSON object each (AdRequestInfo2, AdRequestJson). */
public abstract class JsonInfo {
    public abstract JSONObject toJson();
}
