package com.brilano.sdk.core.request.payload;

import com.brilano.sdk.core.api.ATAdRequest;

import org.json.JSONObject;

/** The ad texts, links and times RequestPayload.applyConfig encodes into its request. */
public class PayloadConfig {
    public String title;
    public int version;
    public String description;
    public String iconUrl;
    public String callToAction;
    public String storeUrl;
    public String extra;
    public String imageUrl;
    public String videoUrl;
    public String privacyUrl;
    public JSONObject adxNetworkData;
    public long clickTime;
    public long installTime;
    public long downloadTime;
    public long startTime;
    public long endTime;
    public long playTime;
    public int adSource;
    public long adStatus;
    public ATAdRequest adRequest;
}
