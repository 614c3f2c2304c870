package com.mbridge.msdk.foundation.same;

import android.content.Context;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.foundation.tools.DensityUtils;

/** Checks on a received campaign before a format keeps it. */
public class CampaignUtils {
    /** The event each received campaign is tracked under (the project's own name: none is in the tree). */
    public static final String CAMPAIGN_RECEIVED = "campaign_received";

    /** Hears the event to report for a checked campaign, with its metrics. */
    public interface CampaignCallback {
        void onDispatch(String dispatchType, ReportMetrics data);
    }

    /**
     * A campaign whose app is already installed is not kept unless its filter call-back state asks for it, as the reward
     * controller drops an installed app's campaign whose filter state is 0.
     */
    public static boolean isValid(Context context, CampaignEx campaign) {
        return campaign != null
                && !(DensityUtils.isAppInstalled(context, campaign.getPackageName()) && campaign.getFilterCallBackState() == 0);
    }

    /** Tracks a received campaign: its metrics (a new set when none is given) carry it to the callback. */
    public static void checkCampaign(CampaignEx campaign, Context context, ReportMetrics metrics, CampaignCallback callback) {
        if (campaign == null || callback == null) {
            return;
        }
        ReportMetrics data = metrics != null ? metrics : new ReportMetrics();
        data.setCampaign(campaign);
        callback.onDispatch(CAMPAIGN_RECEIVED, data);
    }

    /** The timeout to use: the given one when set (above 0), else the default. */
    public static long pickTimeout(long timeoutMillis, long defaultMillis) {
        return timeoutMillis > 0 ? timeoutMillis : defaultMillis;
    }

    /** The campaigns' ids as a JSON array text ("[]" for none). */
    public static String toCampaignsInfo(java.util.List<CampaignEx> campaigns) {
        org.json.JSONArray ids = new org.json.JSONArray();
        if (campaigns != null) {
            for (CampaignEx campaign : campaigns) {
                if (campaign != null) {
                    ids.put(campaign.getId());
                }
            }
        }
        return ids.toString();
    }
}
