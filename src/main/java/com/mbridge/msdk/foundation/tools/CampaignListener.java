package com.mbridge.msdk.foundation.tools;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Orders a format's received campaigns before it picks from them. */
public class CampaignListener {
    /**
     * Highest expected price per view first (the value the candidate cache ranks campaigns by; the tree gives no other
     * order); equal prices keep the answer's order.
     */
    public static void sort(List<CampaignEx> campaigns) {
        if (campaigns == null || campaigns.size() < 2) {
            return;
        }
        Collections.sort(campaigns, new Comparator<CampaignEx>() {
            @Override
            public int compare(CampaignEx a, CampaignEx b) {
                int pa = a == null ? 0 : a.getEcppv();
                int pb = b == null ? 0 : b.getEcppv();
                return Integer.compare(pb, pa);
            }
        });
    }

    /**
     * Records a received campaign's frequency cap once per campaign id (status 0, no retry, now), as the interstitial
     * adapter records its campaigns.
     */
    public static void onCampaignReceived(android.content.Context context, CampaignEx campaign) {
        if (context == null || campaign == null) {
            return;
        }
        com.mbridge.msdk.foundation.db.CampaignRecordDao dao = com.mbridge.msdk.foundation.db.CampaignRecordDao.getInstance(
                com.mbridge.msdk.foundation.db.CampaignDbHelper.getInstance(context));
        if (!dao.exists(campaign.getId())) {
            com.mbridge.msdk.foundation.entity.CampaignRecord record = new com.mbridge.msdk.foundation.entity.CampaignRecord();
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
