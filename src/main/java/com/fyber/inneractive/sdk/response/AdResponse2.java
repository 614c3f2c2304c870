package com.fyber.inneractive.sdk.response;

import com.fyber.inneractive.sdk.config.enums.CreativeType;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.ignite.TapMode;

import java.util.Map;

/** The ad server's answer to one request, as the SDK has read it. */
public class AdResponse2 {
    public long parseStartTime;
    public String responseBody;
    public boolean fromCache;
    public Map headers;
    public String adUnitId;
    public String contentId;
    public String appBundle;
    public int returnedAdType;
    public int width;
    public int height;
    public String impressionUrl;
    public String clickUrl;
    public String completionUrl;
    public UnitDisplayType unitDisplayType;
    public ImpressionData impressionData;
    public int mrcPercent;
    public float mrcDuration;
    public String mrcImpressionUrl;
    public int skipMode;
    public String igniteInstallUrl;
    public TapMode igniteMode;
    public String appBundleLauncher;
    public String showEndcard;
    public String ctaText;
    public boolean mraidVideo;
    public CreativeType creativeType;
    /** Why the answer can't be used, null while it can. */
    public String errorType;
    /** The ad's time to live in seconds, 0 when the server named none. */
    public int adTimeoutSeconds;

    // A missing or non-numeric timeout leaves none.
    public void setAdTimeout(String timeout) {
        int seconds = com.fyber.inneractive.sdk.util.IoUtils.toInt(timeout, 0);
        adTimeoutSeconds = Math.max(seconds, 0);
    }
}
