package com.mbridge.msdk.reward.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.utils.HeaderUtils;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.reward.request.RewardExtraParamsRequest;
import com.mbridge.msdk.reward.request.RewardRequest;
import com.mbridge.msdk.tracker.network.NetworkTrackEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the campaigns of one reward (or interstitial-video) unit from the ad server, keeps them in
 * the campaign store and tells its listener: the campaigns, then the end of the load, or the failure.
 */
public class RewardAdapter {
    private final Context context;
    private final String placementId;
    private final String unitId;
    private boolean interstitial;
    private volatile RewardAdapterListener listener;

    public RewardAdapter(Context context, String placementId, String unitId) {
        this.context = context;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setInterstitial(boolean interstitial) {
        this.interstitial = interstitial;
    }

    public void setListener(RewardAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Requests the unit's campaigns: loadType 1 is a plain load (3 a bid load), timeoutMs bounds
     * the request, and metrics goes with the load's reports.
     */
    public void load(int loadType, int timeoutMs, boolean bid, final ReportMetrics metrics) {
        RequestParams params = new RequestParams();
        HeaderUtils.addHeader(params, SigL360.d(4416), SdkController.getInstance().getAppId());
        HeaderUtils.addHeader(params, SigL360.d(2985), unitId);
        HeaderUtils.addHeader(params, MBridgeConstans.PLACEMENT_ID, placementId);
        HeaderUtils.addHeader(params, SigL360.d(6215),
                SameMD5.getMD5(SdkController.getInstance().getAppId() + SdkController.getInstance().getAppKey()));
        HeaderUtils.addHeader(params, SigL360.d(15372), (bid ? 3 : loadType) + "");
        HeaderUtils.addHeader(params, SigL360.d(15698), (interstitial ? 287 : 94) + "");
        RewardRequest request = new RewardRequest() {
            @Override
            public void onFramesLoaded(List<Frame> frames) {
                List<CampaignEx> campaigns = new ArrayList<>();
                for (Frame frame : frames) {
                    campaigns.addAll(frame.getCampaigns());
                }
                loaded(campaigns, metrics);
            }

            @Override
            public void onUnitLoaded(List<NetworkTrackEntry> list, CampaignUnit campaignUnit) {
                loaded(campaignUnit.getAds(), metrics);
            }

            @Override
            public void onRequestFailed(int status, String msg, ReportMetrics metricsData) {
                RewardAdapterListener current = listener;
                if (current != null) {
                    current.onLoadFailed(msg, metricsData);
                }
            }
        };
        request.setUnitId(unitId);
        request.setMetricsData(metrics);
        new RewardExtraParamsRequest(context).choiceV3OrV5BySetting(1, params, request, "", timeoutMs);
    }

    /**
     * Whether a campaign set can be shown: none is missing, and each has its creative (the video, or the
     * component entry page when the set is a component one) and is still inside its cache time (plct seconds
     * from its load stamp; 0 = no limit).
     */
    public boolean checkCampaigns(List<CampaignEx> campaigns, boolean hasCmpt) {
        if (campaigns == null || campaigns.isEmpty()) {
            return false;
        }
        long now = System.currentTimeMillis();
        for (CampaignEx campaign : campaigns) {
            if (campaign == null) {
                return false;
            }
            String creative = hasCmpt ? campaign.getCMPTEntryUrl() : campaign.getVideoUrlEncode();
            if (TextUtils.isEmpty(creative)) {
                return false;
            }
            if (campaign.getPlct() > 0 && campaign.getTimestamp() > 0 && campaign.getTimestamp() + campaign.getPlct() * 1000 < now) {
                return false;
            }
        }
        return true;
    }

    private void loaded(List<CampaignEx> campaigns, ReportMetrics metrics) {
        CampaignDao dao = CampaignDao.getInstance(CampaignDbHelper.getInstance(context));
        if (dao != null && !TextUtils.isEmpty(unitId)) {
            dao.insert(unitId, campaigns);
        }
        RewardAdapterListener current = listener;
        if (current != null) {
            current.onCampaignsLoaded(campaigns, metrics);
        }
        current = listener;
        if (current != null) {
            current.onLoadCompleted(campaigns, null, metrics);
        }
    }
}
