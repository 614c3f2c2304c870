/*
 * Runs on a pool thread for mode 0 responses. It picks the V5 or default parser from the response
 * type, parses the nested object, and posts the result, possibly null, to the main handler inside
 * a UnitResultRunnable. The fields keep the handler, raw response, track entries and result code
 * for that main-thread step.
 */
package com.mbridge.msdk.mbnative.service.net;

import com.StringDecoder;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.entity.CampaignUnitParser;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;
import com.mbridge.msdk.tracker.network.NetworkTrackEntry;

import java.util.List;

import org.json.JSONObject;

class ParseUnitRunnable implements Runnable {

    final NativeRequestHandler handler;
    final JSONObject object;
    final String type;
    final List<NetworkTrackEntry> list;
    /**
     * The response's result code, which was already 1 when this runnable was created; it is reused
     * as the failure code when no ads are parsed.
     */
    final int status;

    public ParseUnitRunnable(NativeRequestHandler handler, JSONObject object, String type
    , List<NetworkTrackEntry> list, int st) {
        this.handler = handler;
        this.object = object;
        this.type = type;
        this.list = list;
        this.status = st;
    }

    @Override
    public void run() {
        CampaignUnit campaignUnit;
        // optJSONObject gives null for a missing key. The parse result is checked for null only
        // later, in UnitResultRunnable.
        JSONObject json = object.optJSONObject(StringDecoder.decode(184));
        if (StringDecoder.decode(15379).equals(type)) {
            campaignUnit = CampaignUnitParser.parseV5CampaignUnit(json);
        } else {
            campaignUnit = CampaignUnitParser.parseCampaignUnit(json);
        }
        ThreadPoolManager.getMainHandler().post(new UnitResultRunnable(this,campaignUnit));
    }
}
