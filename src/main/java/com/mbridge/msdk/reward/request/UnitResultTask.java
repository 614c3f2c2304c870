/*
 * Runs on the main thread with the CampaignUnit parsed by UnitLoadTask and reports the outcome to
 * the owning RewardRequest.
 */
package com.mbridge.msdk.reward.request;

import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.foundation.entity.CampaignUnit;

class UnitResultTask implements Runnable {


    final CampaignUnit unit;
    final UnitLoadTask loadTask;


    public UnitResultTask(UnitLoadTask unitLoadTask, CampaignUnit campaignUnit) {
        loadTask = unitLoadTask;
        unit = campaignUnit;
    }

    @Override
    public void run() {
        // Success here needs at least one ad, not a frame as in the in-place path; metrics are
        // attached before onUnitLoaded, and 2 ads give saveRequestTime(2).
        if (unit != null && unit.getAds() != null && unit.getAds().size() > 0) {
            unit.setMetricsData(RewardRequest.getMetricsData(loadTask.outer));
            loadTask.outer.onUnitLoaded(loadTask.frames, unit);
            loadTask.outer.saveRequestTime(unit.getAds().size());
        } else {
            String result = "";
            if (unit != null) {
                result = unit.getMsg();
            }
            // The failure message is the unit's message when non-empty, otherwise a field of the
            // original reply.
            loadTask.outer.onRequestFailed(loadTask.mode, TextUtils.isEmpty(result) ? loadTask.response.optString(SigL360.d(2546)) : result, RewardRequest.getMetricsData(loadTask.outer));
        }
    }
}
