/*
 * A Runnable queued by RewardRequest.handleResponseAsync. It parses the reply's data object into a
 * CampaignUnit off the calling thread, using the same type check and unit id as the in-place path.
 * It then posts a UnitResultTask to the main handler to deliver the result. It holds only what its
 * constructor receives.
 */
package com.mbridge.msdk.reward.request;

import com.SigL360;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.entity.CampaignUnitParser;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;
import com.mbridge.msdk.tracker.network.NetworkTrackEntry;

import java.util.List;

import org.json.JSONObject;

class UnitLoadTask implements Runnable {

    final String type;

    /**
     * Holds the reply's NetworkTrackEntry list, which UnitResultTask forwards to onUnitLoaded.
     */
    final List frames;

    /**
     * The reply status, which is 1 when handleResponseAsync creates the task; it is reused as the
     * status in onRequestFailed.
     */
    final int mode;

    public UnitLoadTask(RewardRequest rewardRequest, JSONObject jsonObject, String s, List<NetworkTrackEntry> list, int i) {
        outer = rewardRequest;
        response = jsonObject;
        type = s;
        frames = list;
        mode = i;

    }

    final JSONObject response;
    final RewardRequest outer;

    @Override
    public void run() {
        CampaignUnit campaignUnit;
        JSONObject jsonObject = response.optJSONObject(SigL360.d(184));
        if (SigL360.d(15379).equals(type)) {
            campaignUnit = CampaignUnitParser.parseV5CampaignUnit(jsonObject, RewardRequest.getUnitId(outer));
        } else {
            campaignUnit = CampaignUnitParser.parseCampaignUnit(jsonObject, RewardRequest.getUnitId(outer));
        }
        // The parse result, even null, is posted so that every callback to the request runs on the
        // main thread.
        ThreadPoolManager.getMainHandler().post(new UnitResultTask(this, campaignUnit));
    }
}
