package com.mbridge.msdk.foundation.db;

import android.content.Context;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.List;

/** Stores the campaigns a bidding unit picked for a bid token, each under its own unit and bid token. */
public class b {
    private static volatile b instance;
    private final CampaignDbHelper helper;

    private b(CampaignDbHelper helper) {
        this.helper = helper;
    }

    public static b a(Context context) {
        if (instance == null) {
            synchronized (b.class) {
                if (instance == null) {
                    instance = new b(CampaignDbHelper.getInstance(context));
                }
            }
        }
        return instance;
    }

    public void a(String bidToken, List<CampaignEx> campaigns) {
        CampaignDao dao = CampaignDao.getInstance(helper);
        if (dao == null) {
            return;
        }
        for (CampaignEx campaign : campaigns) {
            dao.insert(campaign.getCampaignUnitId(), java.util.Collections.singletonList(campaign));
        }
    }
}
