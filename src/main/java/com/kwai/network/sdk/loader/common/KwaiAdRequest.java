package com.kwai.network.sdk.loader.common;

import java.util.HashMap;
import java.util.Map;

/** One ad request: the placement (tag id), the ad count asked for and free extra parameters. */
public class KwaiAdRequest {
    public final String tagId;
    public final int adNum;
    public String impressionId;
    public final Map<String, String> extraParams = new HashMap<>();

    public KwaiAdRequest(String tagId, int adNum) {
        this.tagId = tagId;
        this.adNum = adNum;
    }
}
