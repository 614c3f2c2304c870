package com.kwai.network.sdk.loader.business.reward.data;

import com.kwai.network.sdk.loader.common.KwaiAdRequest;

/** A request for reward ads. */
public class KwaiRewardAdRequest extends KwaiAdRequest {
    public KwaiRewardAdRequest(String tagId, int adNum) {
        super(tagId, adNum);
    }
}
