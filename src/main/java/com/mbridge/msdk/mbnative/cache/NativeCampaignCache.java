/*
 * Keeps native-ad campaigns for one unit in a two-level store backed by CampaignDao, keyed by a
 * string such as a bid id. The save methods write campaigns at cache level 1. load reads level 1,
 * and once the first entry is older than the configured cache duration it reinserts the list
 * marked as level 2 and returns null. loadAlternate reads level 2 and deletes it once it outlives
 * the ad cache time. Both limits come from BaseCache, which converts configured seconds to
 * milliseconds.
 */
package com.mbridge.msdk.mbnative.cache;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;
import com.mbridge.msdk.out.Campaign;

import java.util.ArrayList;
import java.util.List;

public class NativeCampaignCache extends BaseCache<String, List<Campaign>> {

    /**
     * Shared DAO obtained in the constructor from the SDK context; every read, insert and delete
     * goes through it.
     */
    private CampaignDao database;
    /**
     * Passed to the queries, deletes and inserts that take a unit argument, so those entries are
     * scoped to this unit.
     */
    private int unitId;

    public NativeCampaignCache(int unitId) {
        this.unitId = unitId;
        database = CampaignDao.getInstance(CampaignDbHelper.getInstance(SdkController.getInstance().getContext()));
    }


    @Override
    public List<Campaign> load(String key, int type) {
        // A fresh list is returned, so callers get a List<Campaign> rather than the DAO's
        // CampaignEx list.
        List<Campaign> results = new ArrayList<>();
        List<CampaignEx> result = database.query(key, type, 1, unitId);
        if (result == null) {
            return null;
        } else {
            // Only the first entry's timestamp is checked, so the whole list expires together. On
            // expiry the entries are re-marked as level 2 and null is returned, so the caller gets
            // nothing from level 1.
            if (isExpired(result, 1)) {
                cacheCampaigns(result, key);
            } else {
                results.addAll(result);
                return results;
            }
            return null;
        }
    }

    @Override
    public void saveCampaign(final String key,Campaign campaign, String currentUnitId) {
        // An empty or null currentUnitId turns tagging off for both the check and the insert.
        final boolean useTag = !TextUtils.isEmpty(currentUnitId);
        if (campaign == null || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            // Any failure here, including a campaign that is not a CampaignEx, is caught and
            // printed, and nothing is inserted.
            CampaignEx campaignEx = (CampaignEx) campaign;
            // The insert happens only when the DAO's shouldSave returns true; otherwise any
            // existing row is left as is.
            if (database.shouldSave(campaignEx.getId(),campaignEx.getTab(), key, campaignEx.getCacheLevel(), campaignEx.getType(),useTag)) {
                database.insert(campaignEx.getId(), key, campaignEx.getCacheLevel(), unitId,useTag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void save(String key, List<Campaign> campaignList) {
        // On an empty key or an empty list nothing is deleted, so older entries for the key stay.
        if (TextUtils.isEmpty(key) || campaignList == null || campaignList.size() <= 0) {
            return;
        }

        // Both levels are cleared first, so afterwards the key holds only this list.
        database.deleteByKey(key, 1, unitId,false);
        database.deleteByKey(key, 2, unitId,false);

        for (int i = 0; i < campaignList.size(); i++) {
            CampaignEx campaignEx = (CampaignEx) campaignList.get(i);
            campaignEx.setCacheLevel(1);
            database.insertCampaign(campaignEx, key, 1);
        }
    }

    @Override
    public void saveWithTag(final String bidId,final List<Campaign> campaignList, String currentUnitId) {
        final boolean useTag = !TextUtils.isEmpty(currentUnitId);
        if (TextUtils.isEmpty(bidId) || campaignList == null || campaignList.size() <= 0) {
            return;
        }

        database.deleteByKey(bidId, 1, unitId,useTag);
        database.deleteByKey(bidId, 2, unitId,useTag);
        // The deletes above run on the caller's thread, and the inserts run later on the pool. A
        // load right after this call may therefore find no entries yet.
        ThreadPoolManager.getDefaultPool().execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < campaignList.size(); i++) {
                    CampaignEx campaignEx = (CampaignEx) campaignList.get(i);
                    campaignEx.setCacheLevel(1);
                    database.insertCampaign(campaignEx, bidId, 1);
                }
            }
        });
    }


    /**
     * Marks each entry as cache level 2, then inserts it again under the key, passing the same
     * third argument 1 that save uses.
     */
    public void cacheCampaigns(List<CampaignEx> campaigns, String key) {
        for (int i = 0; i < campaigns.size(); i++) {
            CampaignEx campaignEx = campaigns.get(i);
            campaignEx.setCacheLevel(2);
            database.insertCampaign(campaignEx, key, 1);
        }
    }

    public boolean isExpired(List<CampaignEx> campaigns, int level) {
        if (campaigns != null && campaigns.size() > 0) {
            long localTimestamp = System.currentTimeMillis();
            CampaignEx campaignEx = campaigns.get(0);
            long httpTimestamp = campaignEx.getTimestamp();
            // A level other than 1 or 2 keeps the limit at 0, so any campaign stamped in the past
            // counts as expired.
            long timeoutMills = 0;
            if (level == 1) {
                timeoutMills = getFirstExpireMillis();
            } else if (level == 2) {
                timeoutMills = getSecondExpireMillis();
            }

            // Example: with a cache duration of 3600 s the limit is 3,600,000 ms, so a first
            // campaign stamped 3,700,000 ms ago is expired. A null or empty list is never expired.
            return localTimestamp - httpTimestamp > timeoutMills;
        }

        return false;
    }

    @Override
    public List<Campaign> loadAlternate(String key, int hashCode) {
        List<Campaign> campaignList = new ArrayList<>();
        List<CampaignEx> result = database.query(key, hashCode, 2, unitId);
        if (result == null) {
            return null;
        } else {
            if (isExpired(result, 2)) {
                // Expired level-2 entries for the key are removed, and null is returned.
                database.deleteByKey(key, 2, unitId);
            } else {
                campaignList.addAll(result);
                return campaignList;
            }
            return null;
        }
    }
}
