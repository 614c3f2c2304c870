package com.belrenor.expressad.splash.js;

import android.content.Context;

import com.belrenor.model2.Campaign3;
import com.belrenor.splash.SplashBridgeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * What the splash page reads through its bridge: the campaigns it shows, whether it may be
 * skipped, and the countdown in seconds.
 */
public class SplashJSBridgeImpl {
    public final Context context;
    public final String appKey;
    public final String placementId;
    public final List<Campaign3> campaignList = new ArrayList<>();
    public int allowSkip;
    public int countdownS;
    public SplashBridgeListener splashBridgeListener;

    public SplashJSBridgeImpl(Context context, String appKey, String placementId) {
        this.context = context;
        this.appKey = appKey;
        this.placementId = placementId;
    }

    public void setCampaignList(List<Campaign3> campaigns) {
        campaignList.clear();
        if (campaigns != null) {
            campaignList.addAll(campaigns);
        }
    }

    public void setAllowSkip(int allowSkip) {
        this.allowSkip = allowSkip;
    }

    public void setCountdownS(int countdownS) {
        this.countdownS = countdownS;
    }

    /** The seconds left, as the native countdown ticks. */
    public void updateCountDown(int seconds) {
        this.countdownS = seconds;
    }

    /** The renderer's listener for what the page reports. */
    public void setSplashBridgeListener(SplashBridgeListener listener) {
        this.splashBridgeListener = listener;
    }
}
