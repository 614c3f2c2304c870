package com.belrenor.expressad.advanced.js;

import android.content.Context;

import com.belrenor.advanced.AdEventListener;
import com.belrenor.model2.Campaign3;

import java.util.ArrayList;
import java.util.List;

/**
 * What the native advanced page reads through its bridge: the campaigns it shows, whether it may
 * be skipped, and the countdown in seconds.
 */
public class NativeAdvancedJSBridgeImpl {
    public final Context context;
    public final String unitId;
    public final String placementId;
    public final List<Campaign3> campaignList = new ArrayList<>();
    public int allowSkip;
    public int countdownS;
    /** Hears the links the page opens (the show session's AdClickHandler). */
    public AdEventListener bridgeListener;

    public NativeAdvancedJSBridgeImpl(Context context, String unitId, String placementId) {
        this.context = context;
        this.unitId = unitId;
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

    public List<Campaign3> getmCampaignList() {
        return campaignList;
    }

    public void setNativeAdvancedBridgeListener(AdEventListener listener) {
        this.bridgeListener = listener;
    }
}
