package com.mbridge.msdk.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.video.signal.listener.VideoSignalListener;

/** Handles a campaign click for a unit: fires the campaign's notice url and opens its click url in the browser. */
public class ClickHandler {
    private final Context context;
    private final String unitId;
    private VideoSignalListener listener;

    public ClickHandler(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setListener(VideoSignalListener listener) {
        this.listener = listener;
    }

    public void handleClick(CampaignEx campaign) {
        if (campaign == null) {
            return;
        }
        if (!TextUtils.isEmpty(campaign.getNoticeUrl())) {
            a_2.a(context, campaign, unitId, new String[]{campaign.getNoticeUrl()}, false, false);
        }
        String clickUrl = campaign.getClickURL();
        if (TextUtils.isEmpty(clickUrl)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil2.e("ClickHandler", e.getMessage());
        }
    }
}
