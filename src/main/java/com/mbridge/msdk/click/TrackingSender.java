package com.mbridge.msdk.click;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.click.retry.RetryManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.net.handler.StringResponseHandler;
import com.mbridge.msdk.foundation.same.net.wrapper.BaseRequest;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;

/** Sends a tracking url (as it stands, one GET); a failed send goes back to the retry manager under its tracking type. */
public class TrackingSender {
    public static void send(final Context context, final CampaignEx campaign, final int type, final String url, final String sessionId,
                            final boolean flag, int state) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final String unitId = campaign == null ? "" : campaign.getCampaignUnitId();
        new BaseRequest(context) {
            @Override
            public void addExtraParams(String target, RequestParams params) {
                // The tracking url goes out as it stands, without the request's own fields.
            }
        }.get(0, url, null, new StringResponseHandler() {
            @Override
            public void onData(String result) {
            }

            @Override
            public void onFailure(String msg) {
                RetryManager.getInstance().addRetryRecord(url, unitId, campaign, sessionId, false, flag, type);
            }
        }, unitId, 30000L);
    }
}
