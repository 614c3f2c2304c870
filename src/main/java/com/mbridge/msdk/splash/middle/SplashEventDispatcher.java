/*
 * Passes splash show events on to the developer's MBSplashShowListener and keeps the controller's
 * showing flag in step with them. One instance is built for each show and holds the campaign being
 * shown. A show success sets showing to true and passes a JSON of timeout, skip flag and max count
 * to j.b. A show failure or dismissal clears the flag, and some events also go to a_2 or j with
 * the campaign and unit id.
 */
package com.mbridge.msdk.splash.middle;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.report.j;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.splash.report.a_2;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashEventDispatcher {
    private SplashAdController provider;

    private CampaignEx campaign;

    private MBSplashShowListener listener;

    /**
     * Either the provider or the listener may be null; every method checks them before use.
     */
    public SplashEventDispatcher(SplashAdController provider, MBSplashShowListener listener, CampaignEx campaign) {
        this.provider = provider;
        this.listener = listener;
        this.campaign = campaign;
    }

    public void notifyAdClicked(MBridgeIds ids) {
        if (listener != null) {
            listener.onAdClicked(ids);
        }
    }

    /**
     * Notified when the 开屏 ad has been dismissed
     */
    public void notifyDismissed(MBridgeIds ids, int state) {
        if (listener != null) {
            listener.onDismiss(ids, state);
        }

        if (provider != null) {
            provider.showing = false;
        }
        // Only dismiss states 4, 5 and 6 are passed to a_2.
        if ((state == 6 || state == 4 || state == 5)) {
            a_2.a(this.campaign, ids.getUnitId(), state);
        }

    }

    public void notifyZoomOutStart(MBridgeIds ids, int state, int s2, int s3) {
        if (listener != null) {
            listener.onZoomOutPlayStart(ids);
        }

        a_2.a(this.campaign, ids.getUnitId(), state, s2, s3);

    }

    public void notifyAdTick(MBridgeIds ids, long tick) {
        if (listener != null) {
            listener.onAdTick(ids, tick);
        }
    }

    public void notifyShowFailed(MBridgeIds ids, String message) {
        // showing is cleared before any listener call, so a callback already sees the controller
        // as not showing.
        if (provider != null) {
            provider.showing = false;
        }

        j.a(SdkController.getInstance().getContext(), this.campaign, ids.getUnitId(), message);

        if (listener != null) {
            listener.onShowFailed(ids, message);
        }
    }

    public void notifyShowSuccess(MBridgeIds ids) {
        if (provider != null) {
            provider.showing = true;
        }

        // Stays as {} when provider is null.
        JSONObject session = new JSONObject();
        try {
            if (provider != null) {
                session.put(StringDecoder.decode(31351), provider.getTimeout());
                session.put(StringDecoder.decode(31352), provider.isAllowSkip() ? 1 : 0);
                session.put(StringDecoder.decode(2970), provider.getMaxCount());
            }
        } catch (JSONException e) {
            LogUtil2.e(StringDecoder.decode(31354), StringDecoder.decode(31353) + e.getMessage());
        }

        j.b(SdkController.getInstance().getContext(), this.campaign, ids.getUnitId(), session.toString());

        if (listener != null) {
            listener.onShowSuccessed(ids);
        }
    }
}
