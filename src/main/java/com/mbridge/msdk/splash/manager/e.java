package com.mbridge.msdk.splash.manager;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.error.AdError2;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.setting.l;
import com.mbridge.msdk.splash.middle.b;
import com.mbridge.msdk.splash.request.a_2;
import com.mbridge.msdk.splash.request.c;
import com.mbridge.msdk.splash.request.f;
import com.mbridge.msdk.splash.view.MBSplashView;
import com.mbridge.msdk.tracker.network.NetworkTrackEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a unit's splash campaigns from the ad server: the request carries the token, the count,
 * the request type and the size; the answer's campaigns are kept (manager d) and the listener
 * hears of the load. A load-and-show (request type 2) puts the campaign on the view first.
 */
public class e {
    private final String placementId;
    private final String unitId;
    private final long timeoutMs;
    private b listener;
    private int maxCount;
    private MBSplashView view;
    private l setting;
    private int width;
    private int height;
    private boolean allowSkip;
    private int orientation;
    private String token = "";
    private String requestId = "";

    public e(String placementId, String unitId, long timeoutMs) {
        this.placementId = placementId;
        this.unitId = unitId;
        this.timeoutMs = timeoutMs;
    }

    public void a(b listener) {
        this.listener = listener;
    }

    /** The count of seconds the splash shows. */
    public void a(int maxCount) {
        this.maxCount = maxCount;
    }

    public void a(MBSplashView view) {
        this.view = view;
    }

    public void a(l setting) {
        this.setting = setting;
    }

    public void a(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void a(boolean allowSkip) {
        this.allowSkip = allowSkip;
    }

    public void b(int orientation) {
        this.orientation = orientation;
    }

    /** Requests the unit's campaigns (reqType: 1 a preload, 2 a load-and-show). */
    public void a(final String token, final int reqType) {
        this.token = token == null ? "" : token;
        f info = new f();
        // The request type as the reward loads send it: 3 for a bid (a token), else 1.
        info.d(TextUtils.isEmpty(token) ? 1 : 3);
        info.a(this.token);
        info.c(1);
        info.b(width);
        info.a(height);
        RequestParams params = a_2.a(SdkController.getInstance().getContext(), new MBridgeIds(placementId, unitId), info);
        com.mbridge.msdk.splash.request.d handler = new com.mbridge.msdk.splash.request.d() {
            @Override
            public void a(List<NetworkTrackEntry> list, CampaignUnit campaignUnit) {
                loaded(campaignUnit.getAds(), reqType);
            }

            @Override
            public void a(List<Frame> frames) {
                List<CampaignEx> campaigns = new ArrayList<>();
                for (Frame frame : frames) {
                    campaigns.addAll(frame.getCampaigns());
                }
                loaded(campaigns, reqType);
            }

            @Override
            public void a(int code, String message) {
                if (listener != null) {
                    listener.a(new AdError2(code, message), reqType);
                }
            }
        };
        handler.a(unitId);
        new c(SdkController.getInstance().getContext()).choiceV3OrV5BySetting(1, params, handler, this.token, timeoutMs);
    }

    private void loaded(List<CampaignEx> campaigns, int reqType) {
        if (campaigns == null || campaigns.isEmpty()) {
            if (listener != null) {
                // An answer with no campaign fails with code 1, as the answer handler's own empty case.
                listener.a(new AdError2(1, null), reqType);
            }
            return;
        }
        for (CampaignEx campaign : campaigns) {
            campaign.setCampaignUnitId(unitId);
        }
        requestId = campaigns.get(0).getRequestId();
        d.a(unitId, campaigns);
        CampaignEx campaign = campaigns.get(0);
        if (reqType == 2) {
            campaign = d.a(view, placementId, unitId, token, allowSkip, maxCount, true, false);
        }
        if (listener != null) {
            listener.a(campaign, reqType, setting != null ? setting.E() : 0);
        }
    }

    /** The token of the last load. */
    public String c() {
        return token;
    }

    /** The request id of the last load's campaigns. */
    public String d() {
        return requestId;
    }

    /** The controller is released: no more callbacks. */
    public void e() {
        listener = null;
    }
}
