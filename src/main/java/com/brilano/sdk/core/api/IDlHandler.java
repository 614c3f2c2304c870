package com.brilano.sdk.core.api;

import org.json.JSONObject;

/** An optional deep-link extension, loaded by class name, that adds its data to an ad request. */
public interface IDlHandler {
    void fillRequestDataForDl(JSONObject requestData);
}
