package com.mbridge.msdk.mbbanner.common.util;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.error.AdError2;
import com.mbridge.msdk.mbbanner.common.listener.BannerListener;

/** Hands the banner loader's results on to the load's listener (none when the listener is missing). */
public class BannerUtilsHelper {
    private boolean usePost;

    public void onCampaignLoaded(BannerListener listener, CampaignUnit unit, String unitId) {
        if (listener != null) {
            listener.onCampaignLoaded(unit, unitId);
        }
    }

    public void onLoadSuccess(BannerListener listener, String unitId, int type) {
        if (listener != null) {
            listener.onLoadSuccess(unitId, type);
        }
    }

    public void onLoadFailed(BannerListener listener, AdError2 error) {
        if (listener != null) {
            listener.onLoadFailed(error);
        }
    }

    /** The campaigns came but their banner, HTML or images did not: the load failed. */
    public void onResourceFailed(BannerListener listener, AdError2 error) {
        onLoadFailed(listener, error);
    }

    /** Whether the last request went by POST (it carried a bid token); nothing in the tree reads it. */
    public void setUsePost(boolean usePost) {
        this.usePost = usePost;
    }
}
