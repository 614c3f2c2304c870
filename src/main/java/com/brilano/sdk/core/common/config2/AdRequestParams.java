package com.brilano.sdk.core.common.config2;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATAdRequest;

import java.util.Map;

/**
 * What a caller asks of a placement's cached ads (PlacementAdManager.getAvailableAd): its request,
 * the local params (a format manager's extra map), the A/B extras and the ad info of a show config.
 */
public class AdRequestParams {
    public ATAdRequest adRequest;
    private Map<String, Object> params;
    private AdExtras extras;
    private ATAdInfo adInfo;

    public void setAdRequest(ATAdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    /** The format managers' name for the local params. */
    public void setExtraMap(Map<String, Object> extraMap) {
        this.params = extraMap;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setExtras(AdExtras extras) {
        this.extras = extras;
    }

    public AdExtras getExtras() {
        return extras;
    }

    public void setAdInfo(ATAdInfo adInfo) {
        this.adInfo = adInfo;
    }
}
