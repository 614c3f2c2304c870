/*
 * Runs on the main thread to deliver a parsed CampaignUnit to the outer request d. A null unit, or
 * one with no ads, triggers the failure callback with the unit's message, or the response's
 * message field when that is empty. Otherwise it calls the success callback with the track entries
 * and saves the request time with the ad count.
 */
package com.mbridge.msdk.splash.request;

import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.foundation.entity.CampaignUnit;

class d$a$a implements Runnable {
    final d$a this$1;
    final CampaignUnit val$a;

    public d$a$a(d$a task, CampaignUnit campaignUnit) {
        this.this$1 = task;
        this.val$a = campaignUnit;
    }

    @Override
    public void run() {
        CampaignUnit campaignUnit = this.val$a;
        if (campaignUnit == null || campaignUnit.getAds() == null || this.val$a.getAds().size() <= 0) {
            CampaignUnit failedUnit = this.val$a;
            String msg = failedUnit != null ? failedUnit.getMsg() : null;
            if (TextUtils.isEmpty(msg)) {
                // Falls back to the message field of the original response JSON held by the
                // parsing task.
                msg = this.this$1.val$a.optString(SigL360.d(2546));
            }
            d$a task = this.this$1;
            // The error code passed here is val$d, the response code. The parse is only started
            // when that code is 1.
            task.this$0.a(task.val$d, msg);
            return;
        }
        d$a task = this.this$1;
        task.this$0.a(task.val$c, this.val$a);
        this.this$1.this$0.saveRequestTime(this.val$a.getAds().size());
    }
}
