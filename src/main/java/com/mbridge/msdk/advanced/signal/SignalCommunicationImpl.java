package com.mbridge.msdk.advanced.signal;

import android.content.Context;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;
import java.util.List;

/**
 * What a native advanced ad's page may ask the SDK for: its placement and unit, the campaigns it shows, how many ads
 * were asked for and the signal flag of the load.
 */
public class SignalCommunicationImpl {
    private final Context context;
    private final String placementId;
    private final String unitId;
    private List<CampaignEx> campaigns = new ArrayList<>();
    private int requestAdNum;
    private int signalFlag;

    public SignalCommunicationImpl(Context context, String placementId, String unitId) {
        this.context = context;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setCampaignList(List<CampaignEx> campaigns) {
        this.campaigns = campaigns == null ? new ArrayList<CampaignEx>() : campaigns;
    }

    public void setRequestAdNum(int requestAdNum) {
        this.requestAdNum = requestAdNum;
    }

    public void setSignalFlag(int signalFlag) {
        this.signalFlag = signalFlag;
    }
}
