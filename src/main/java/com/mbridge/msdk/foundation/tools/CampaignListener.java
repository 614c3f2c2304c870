package com.mbridge.msdk.foundation.tools;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Orders a format's received campaigns before it picks from them. */
public class CampaignListener {
    /**
     * Highest expected price per view first (the value the candidate cache ranks campaigns by; the tree gives no other
     * order); equal prices keep the answer's order.
     */
    public static void sort(List<CampaignEx> campaigns) {
        if (campaigns == null || campaigns.size() < 2) {
            return;
        }
        Collections.sort(campaigns, new Comparator<CampaignEx>() {
            @Override
            public int compare(CampaignEx a, CampaignEx b) {
                int pa = a == null ? 0 : a.getEcppv();
                int pb = b == null ? 0 : b.getEcppv();
                return Integer.compare(pb, pa);
            }
        });
    }
}
