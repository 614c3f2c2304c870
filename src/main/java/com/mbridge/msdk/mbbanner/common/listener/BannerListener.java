package com.mbridge.msdk.mbbanner.common.listener;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.error.AdError2;

/** What a banner load tells its owner: the answer's campaigns, the banner ready to show, or why it failed. */
public interface BannerListener {
    void onCampaignLoaded(CampaignUnit unit, String unitId);

    /** type: what finished last (1 the images, 2 the cached HTML, 3 the banner url). */
    void onLoadSuccess(String unitId, int type);

    void onLoadFailed(AdError2 error);
}
