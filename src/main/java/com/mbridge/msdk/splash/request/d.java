/*
 * Abstract splash-ad network request that turns a JSON response into callbacks on its subclass.
 * onSuccess chooses a path by field a. Mode 0 parses on a worker (d$a) and reports the unit's ads
 * on the main thread, while mode 1 parses on the calling thread and reports the unit's frames. Any
 * other mode does nothing. A response code other than 1, an empty result and network errors from
 * onError all end in a(int, String). The unit id must be set with a(String) before the response
 * arrives, because both parse paths read it.
 */
package com.mbridge.msdk.splash.request;

import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.foundation.entity.CampaignUnitParser;
import com.mbridge.msdk.foundation.same.net.NetRequest2;
import com.mbridge.msdk.foundation.same.net.NetResponse;
import com.mbridge.msdk.foundation.same.net.exception.NetException;
import com.mbridge.msdk.foundation.same.net.utils.NetErrorMessages;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;
import com.mbridge.msdk.tracker.network.NetworkTrackEntry;

import java.util.List;

import org.json.JSONObject;

public abstract class d extends NetRequest2<JSONObject> {
    private static final String c = "d";
    /**
     * Unit id given to the parsers. The static a(d) exposes it to the nested d$a task.
     */
    private String b_3;
    // Response handling: 0 parses on a worker thread, 1 parses in place
    private int a;

    public static String a(d handler) {
        return handler.b_3;
    }

    public abstract void a(List<NetworkTrackEntry> list, CampaignUnit campaignUnit);

    public abstract void a(List<Frame> list);

    public abstract void a(int i, String message);

    public void a(String unitId) {
        this.b_3 = unitId;
    }

    @Override
    public void onError(NetException exception) {
        LogUtil2.e(c, SigL360.d(15380) + exception.errorCode);
        a(exception.errorCode, NetErrorMessages.getErrorMessage(exception));
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onSuccess(NetResponse<JSONObject> response) {
        super.onSuccess(response);
        // If the response or its responseData is null, no callback runs at all, not even the error
        // one.
        if (response != null && response.responseData != null) {
            int mode = this.a;
            if (mode == 0) {
                b(response.responseData.trackEntries, response.result);
            } else if (mode == 1) {
                a(response.responseData.trackEntries, response.result);
            }
        }
    }

    /**
     * Mode 1 path: parses on the current thread and delivers frames rather than ads.
     */
    private void a(List<NetworkTrackEntry> list, JSONObject json) {
        int optInt = json.optInt(SigL360.d(2512));
        if (1 == optInt) {
            // The request time is recorded only for code 1, before parsing begins.
            calcRequestTime(System.currentTimeMillis());
            String optString = json.optString(SigL360.d(1707));
            CampaignUnit unit = SigL360.d(15379).equals(optString) ? CampaignUnitParser.parseV5CampaignUnit(json.optJSONObject(SigL360.d(184)), this.b_3) : CampaignUnitParser.parseCampaignUnit(json.optJSONObject(SigL360.d(184)), this.b_3);
            if (unit == null || unit.getListFrames() == null || unit.getListFrames().size() <= 0) {
                String msg = unit != null ? unit.getMsg() : null;
                // The error code reported is optInt, which is 1 on this branch even though no
                // frames came back.
                a(optInt, TextUtils.isEmpty(msg) ? json.optString(SigL360.d(2546)) : msg);
                return;
            }
            List<Frame> listFrames = unit.getListFrames();
            a(listFrames);
            // The saved request time is paired with the number of frames delivered.
            saveRequestTime(listFrames.size());
            return;
        }
        a(optInt, json.optString(SigL360.d(2546)));
    }

    /**
     * Only code 1 is parsed; the parse runs on the default pool and any other code fails at once on this
     * thread.
     */
    private void b(List<NetworkTrackEntry> list, JSONObject json) {
        int optInt = json.optInt(SigL360.d(2512));
        if (1 == optInt) {
            calcRequestTime(System.currentTimeMillis());
            // The response code passed to the task is always 1 at this point.
            ThreadPoolManager.getDefaultPool().execute(new d$a(this, json, json.optString(SigL360.d(1707)), list, optInt));
            return;
        }
        a(optInt, json.optString(SigL360.d(2546)));
    }
}
