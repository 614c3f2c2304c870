/*
 * Worker task that parses the response's data object into a CampaignUnit. It uses the V5 parser
 * when the version string equals SigL360.d(15379) and the other parser otherwise. Both parsers
 * receive the unit id read through d.a(this$0).
 */
package com.mbridge.msdk.splash.request;

import com.SigL360;
import com.mbridge.msdk.foundation.entity.CampaignUnit;

import java.util.List;

import org.json.JSONObject;

class d$a implements Runnable {
    final String val$b;
    final int val$d;
    final JSONObject val$a;
    /**
     * Network track entries from the response, handed on to the success callback.
     */
    final List val$c;
    final d this$0;

    public d$a(d handler, JSONObject json, String version, List list, int code) {
        this.this$0 = handler;
        this.val$a = json;
        this.val$b = version;
        this.val$c = list;
        this.val$d = code;
    }

    @Override
    public void run() {
        CampaignUnit parsedUnit;
        JSONObject data = this.val$a.optJSONObject(SigL360.d(184));
        if (SigL360.d(15379).equals(this.val$b)) {
            parsedUnit = com.mbridge.msdk.foundation.entity.CampaignUnitParser.parseV5CampaignUnit(data, d.a(this.this$0));
        } else {
            parsedUnit = com.mbridge.msdk.foundation.entity.CampaignUnitParser.parseCampaignUnit(data, d.a(this.this$0));
        }
        // The result, even null, is posted to the main handler; callbacks never run on the parsing
        // worker.
        com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager.getMainHandler().post(new d$a$a(this, parsedUnit));
    }
}
