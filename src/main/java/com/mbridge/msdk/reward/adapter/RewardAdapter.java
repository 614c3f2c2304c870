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
import com.mbridge.msdk.foundation.error.AdError2;
import com.mbridge.msdk.foundation.error.ErrorFactory;
import com.mbridge.msdk.foundation.same.net.utils.HeaderUtils;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.cache.CheckResult;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.reward.candidate.RewardCandidateSelector;
import com.mbridge.msdk.reward.controller.RewardController;
import com.mbridge.msdk.reward.player.RewardPlayer;
import com.mbridge.msdk.videocommon.setting.VideoUnitSetting;
import com.mbridge.msdk.reward.request.RewardExtraParamsRequest;
import com.mbridge.msdk.reward.request.RewardRequest;
import com.mbridge.msdk.tracker.network.NetworkTrackEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
    private boolean bidding;
    private int adType;
    private int renderType;
    private int skipTime;
    private int playMode;
    private VideoUnitSetting unitSetting;
    private volatile a_2 callback;
    private int loadSource;
    private String loadedIds = "";
    private RewardController.PlayNextCallback playNext;
    private volatile boolean timedOut;
    private String requestId = "";
    private String bidToken = "";
    private final CopyOnWriteArrayList<CampaignEx> readyCampaigns = new CopyOnWriteArrayList<>();
    /** The request id of the campaigns last handed to the player ("" once the controller took it). */
    public String H = "";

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
        HeaderUtils.addHeader(params, SigL360.d(1571), bid ? bidToken : "");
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
        new RewardExtraParamsRequest(context).choiceV3OrV5BySetting(1, params, request, bid ? bidToken : "", timeoutMs);
    }

    /** The unit this adapter loads. */
    public String j() {
        return unitId;
    }

    /** The request id of the campaigns ready to show (the adapter's current set). */
    public String g() {
        return requestId;
    }

    /** The key the controller keeps a shown set's bid token under: its request id, in bid mode only. */
    public String a(boolean bidMode) {
        return bidMode ? requestId : "";
    }

    /** d: an interstitial-video unit (format 287) instead of a reward one (94). */
    public void d(boolean interstitial) {
        this.interstitial = interstitial;
    }

    /** e: a bidding unit (its loads carry a bid token). */
    public void e(boolean bidding) {
        this.bidding = bidding;
    }

    /** The interstitial-video unit's ad type, render type and skip time. */
    public void a(int adType, int renderType, int skipTime) {
        this.adType = adType;
        this.renderType = renderType;
        this.skipTime = skipTime;
    }

    /** The play mode the player gets. */
    public void a(int playMode) {
        this.playMode = playMode;
    }

    public void a(VideoUnitSetting unitSetting) {
        this.unitSetting = unitSetting;
    }

    /** The controller's callback for the next load (null: none). */
    public void a(a_2 callback) {
        this.callback = callback;
    }

    /** Where the next load comes from (0 the first source, 1 a follow-up) and the campaign ids already loaded. */
    public void a(int loadSource, String loadedIds) {
        this.loadSource = loadSource;
        this.loadedIds = loadedIds;
    }

    public void a(RewardController.PlayNextCallback playNext) {
        this.playNext = playNext;
    }

    /** c(true): the controller's load timeout fired, so this load's late answer is dropped. */
    public void c(boolean timedOut) {
        this.timedOut = timedOut;
    }

    /** c: moves the adapter onto the unit's cached set of a request id. */
    public void c(String requestId) {
        this.requestId = requestId == null ? "" : requestId;
        setReady(com.mbridge.msdk.videocommon.cache.a_2.a().c(unitId, this.requestId));
    }

    /** b: the local request id the set is shown under (its report session). */
    public void b(String localRid) {
        for (CampaignEx campaign : readyCampaigns) {
            campaign.setLocalRequestId(localRid);
        }
    }

    private void setReady(List<CampaignEx> campaigns) {
        readyCampaigns.clear();
        if (campaigns != null) {
            readyCampaigns.addAll(campaigns);
        }
    }

    /** Takes a picked set (the candidate cache's) as the ready one. */
    public void a(List<CampaignEx> campaigns, boolean report, boolean ready, boolean replace) {
        setReady(campaigns);
        if (campaigns != null && !campaigns.isEmpty()) {
            requestId = campaigns.get(0).getRequestId();
        }
    }

    /** c: drops campaigns from the ready set (delivered, capped or replaced). */
    public void c(List<CampaignEx> campaigns) {
        if (campaigns != null) {
            readyCampaigns.removeAll(campaigns);
        }
    }

    public CopyOnWriteArrayList<CampaignEx> f() {
        return readyCampaigns;
    }

    public List<CampaignEx> h() {
        return new ArrayList<>(readyCampaigns);
    }

    /** l: the ready set can be shown now (each campaign has its creative and is in its cache time). */
    public boolean l() {
        return !readyCampaigns.isEmpty()
                && checkCampaigns(readyCampaigns, !TextUtils.isEmpty(readyCampaigns.get(0).getCMPTEntryUrl()));
    }

    /** m: the looser check: some campaign is ready. */
    public boolean m() {
        return !readyCampaigns.isEmpty();
    }

    /** b: whether the set can be shown (report: the check is the show's, not a load's). */
    public boolean b(boolean report) {
        return l();
    }

    /**
     * Loads the unit (a bid load when a token is given): the campaigns go to the unit's cache and the ready set, the
     * callback hears them, then that the set is ready (or why not); a load that timed out meanwhile is dropped.
     */
    public void a(int priority, int timeout, boolean manual, String bidToken, boolean flag, final ReportMetrics metrics) {
        this.bidToken = bidToken == null ? "" : bidToken;
        timedOut = false;
        setListener(new RewardAdapterListener() {
            @Override
            public void onCampaignsLoaded(List<CampaignEx> campaigns, ReportMetrics m) {
                a_2 current = callback;
                if (timedOut || current == null || campaigns.isEmpty()) {
                    return;
                }
                setReady(campaigns);
                requestId = campaigns.get(0).getRequestId();
                com.mbridge.msdk.videocommon.cache.a_2.a().a(unitId, campaigns);
                current.a(unitId, metrics);
            }

            @Override
            public void onLoadCompleted(List<CampaignEx> campaigns, AdError2 error, ReportMetrics m) {
                a_2 current = callback;
                if (timedOut || current == null) {
                    return;
                }
                if (campaigns.isEmpty()) {
                    current.a(campaigns, ErrorFactory.create(880003, "no ads"), metrics);
                } else if (l()) {
                    current.a(campaigns, metrics);
                } else {
                    current.a(campaigns, ErrorFactory.create(880004, "creative missing"), metrics);
                }
            }

            @Override
            public void onLoadFailed(String msg, ReportMetrics m) {
                a_2 current = callback;
                if (!timedOut && current != null) {
                    current.a(null, ErrorFactory.create(880002, msg), metrics);
                }
            }
        });
        load(1, timeout * 1000, !TextUtils.isEmpty(bidToken), metrics);
    }

    /**
     * After a bid load failed with nothing ready, tries the unit's candidate cache for a set that reaches the bid's
     * price; true when one was found and handed to the callback.
     */
    public boolean a(CampaignEx campaign, boolean report, AdError2 error, int callbackType, ReportMetrics metrics) {
        a_2 current = callback;
        if (current == null || TextUtils.isEmpty(bidToken)) {
            return false;
        }
        CheckResult result = new RewardCandidateSelector(unitId, interstitial)
                .fetchCandidate(bidToken, metrics, campaign, error, callbackType, this);
        if (result.getStatus() != CheckResult.STATUS_SUCCESS || result.getCampaigns() == null) {
            return false;
        }
        a(result.getCampaigns(), report, true, true);
        current.a(unitId, metrics);
        current.a(result.getCampaigns(), metrics);
        return true;
    }

    /** Shows the ready set: its first campaign goes to the player, which reports to the show listener. */
    public void a(com.mbridge.msdk.video.bt.module.orglistener.b showListener, String rewardId, String userId, int playMode, String customData, ReportMetrics metrics) {
        if (readyCampaigns.isEmpty()) {
            showListener.a(metrics, "no campaign ready");
            return;
        }
        CampaignEx campaign = readyCampaigns.get(0);
        H = campaign.getRequestId();
        c(new ArrayList<>(readyCampaigns));
        com.mbridge.msdk.videocommon.cache.a_2.a().d(unitId, H);
        RewardPlayer.play(context, campaign, placementId, unitId, rewardId, userId, playMode, showListener, metrics);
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
