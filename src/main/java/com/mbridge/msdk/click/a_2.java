package com.mbridge.msdk.click;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.net.handler.StringResponseHandler;
import com.mbridge.msdk.foundation.same.net.wrapper.BaseRequest;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.tools.LogUtil2;

/**
 * Fires a campaign's tracking urls: each non-empty url gets one GET; a failure is only logged.
 */
public class a_2 {
    private static final String TAG = "TrackingSender";

    /** One url; the flags and the retry type are not read, as below. */
    public static void a(Context context, CampaignEx campaign, String unitId, String url, boolean flag1, boolean flag2, int retryType) {
        a(context, campaign, unitId, new String[]{url}, flag1, flag2);
    }

    public static void a(Context context, CampaignEx campaign, String unitId, String url, boolean flag1, boolean flag2) {
        a(context, campaign, unitId, new String[]{url}, flag1, flag2);
    }

    /** The two flags its callers pass are not read here: every url is fired once, as it stands. */
    public static void a(Context context, CampaignEx campaign, String unitId, String[] urls, boolean flag1, boolean flag2) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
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
                    LogUtil2.e(TAG, msg);
                }
            }, unitId, 30000L);
        }
    }
}
