package com.mbridge.msdk.mbbanner.common.util;

import android.content.Context;

import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.db.CampaignRecordDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignRecord;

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
     * Records each received ad's frequency cap, once per campaign id (status 0, no retry, now), as the interstitial
     * adapter records its campaigns after clearing the expired records.
     */
    public static void uisList(Context context, List<CampaignEx> ads) {
        if (context == null || ads == null) {
            return;
        }
        CampaignRecordDao dao = CampaignRecordDao.getInstance(CampaignDbHelper.getInstance(context));
        for (CampaignEx campaign : ads) {
            if (campaign != null && !dao.exists(campaign.getId())) {
                CampaignRecord record = new CampaignRecord();
                record.setId(campaign.getId());
                record.setFca(campaign.getFca());
                record.setFcb(campaign.getFcb());
                record.setStatus(0);
                record.setRetryCount(0);
                record.setTimestamp(System.currentTimeMillis());
                dao.insert(record);
            }
        }
    }
}
