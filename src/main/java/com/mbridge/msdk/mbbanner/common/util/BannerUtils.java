package com.mbridge.msdk.mbbanner.common.util;

import android.content.Context;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.CampaignListener;

import java.util.List;

/**
 * Banner helpers that the banner and bid requests call.
 */
public class BannerUtils {
    /**
     * The ids of the unit's campaigns that the user closed, as the banner and bid requests send them. Nothing in the tree
     * records banner closes (the banner view is not in it), so there are none: the empty text.
     */
    public static String getCloseIds(String unitId) {
        return "";
    }

    /**
     * Records each received ad's frequency cap, once per campaign id, after the loader cleared the expired records.
     */
    public static void uisList(Context context, List<CampaignEx> ads) {
        if (context == null || ads == null) {
            return;
        }
        for (CampaignEx campaign : ads) {
            CampaignListener.onCampaignReceived(context, campaign);
        }
    }
}
