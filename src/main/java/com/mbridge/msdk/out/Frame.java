package com.mbridge.msdk.out;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;
import java.util.List;

/** One frame of an ad server answer: the campaigns shown together. */
public class Frame {
    private final List<CampaignEx> campaigns = new ArrayList<>();

    public List<CampaignEx> getCampaigns() {
        return campaigns;
    }
}
