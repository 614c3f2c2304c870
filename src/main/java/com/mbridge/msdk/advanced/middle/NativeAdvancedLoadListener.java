package com.mbridge.msdk.advanced.middle;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.error.AdError2;

/** Hears how one native advanced load ended (loadMode as load2 got it). */
public interface NativeAdvancedLoadListener {
    void onLoadSuccess(CampaignEx campaign, int loadMode);

    void onLoadFailed(AdError2 error, int loadMode);
}
