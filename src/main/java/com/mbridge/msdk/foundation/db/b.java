package com.mbridge.msdk.foundation.db;

import android.content.Context;

import android.database.Cursor;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.d;

import java.util.ArrayList;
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

    /** The bid results of a unit's request (CampaignVideoListener replaces its bid macros with them; nothing in the tree stores any). */
    public List<d> a(String unitId, String requestId) {
        List<d> results = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT flag, value FROM " + CampaignDbHelper.TABLE_BID
                + " WHERE unit_id = ? AND request_id = ?", new String[]{String.valueOf(unitId), String.valueOf(requestId)})) {
            while (cursor.moveToNext()) {
                results.add(new d(cursor.getInt(0), cursor.getString(1)));
            }
        }
        return results;
    }

    /** Drops a request's bid results; how many were dropped. */
    public int a(String requestId) {
        return helper.getWritableDatabase().delete(CampaignDbHelper.TABLE_BID, "request_id = ?", new String[]{String.valueOf(requestId)});
    }
}
