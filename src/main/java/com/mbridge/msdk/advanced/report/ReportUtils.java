/*
 * Sends ad-event reports for a single campaign through several channels: JSON tracking events
 * handed to MetricsManager.reportTrack, MRAID reports built as n entities and passed to g, a
 * MraidReporter call, native video tracking via the click package, and a pass-through to
 * MetricsManager.reportEvent. All methods are static and share no state; each reads identifiers
 * from the CampaignEx and, where needed, the connection type from the SdkController's context.
 * Apart from reportMraidStatus and reportNativeVideoTracking, each method catches exceptions from
 * its body, so a failed report does not reach the calling ad flow.
 */
package com.mbridge.msdk.advanced.report;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.n;
import com.mbridge.msdk.foundation.same.report.g;
import com.mbridge.msdk.foundation.same.report.MraidReporter;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;

import org.json.JSONObject;

public class ReportUtils {
    /**
     * Builds one tracking JSON for the campaign and hands it to MetricsManager; a null campaign
     * sends nothing. reportLoadStart calls this with type 0 and an empty message.
     */
    public static void reportTrackingEvent(int trackingEventType, String message, String unitId, CampaignEx campaign) {
        if (campaign != null) {
            try {
                JSONObject object = new JSONObject();
                // The first entry is an event-name constant; the JSON reporters here each use a
                // different one, and the identifying entries after it repeat the same set and
                // order.
                object.put(SigL360.d(1212), SigL360.d(49778));
                object.put(SigL360.d(2985), unitId);
                object.put(SigL360.d(2984), campaign.getId());
                object.put(SigL360.d(2982), campaign.getRequestId());
                object.put(SigL360.d(2983), campaign.getRequestIdNotice());
                object.put(SigL360.d(730), campaign.getCreativeId());
                // The bid flag is stored as an int, 1 for a bid campaign and 0 otherwise, not as a
                // boolean.
                object.put(SigL360.d(2986), campaign.isBidCampaign() ? 1 : 0);
                // Connection type is read from the SDK controller's context, not from a
                // caller-supplied one, so this works without a Context argument.
                object.put(SigL360.d(2989), DeviceUtils2.getConnectionType(SdkController.getInstance().getContext()));
                // The event type and message are the only entries that vary per call; for example
                // reportLoadStart adds 0 and "".
                object.put(SigL360.d(1335), trackingEventType);
                object.put(SigL360.d(1256), message);
                MetricsManager.getInstance().reportTrack(object);
            } catch (Throwable e) {
                LogUtil2.e(SigL360.d(57446), e.getMessage());
            }
        }

    }

    /**
     * The campaign's page starts loading: a tracking event of type 0 (the manager reports 1 when the page is ready and
     * 2 when it failed; 0 for the start is the project's own value).
     */
    public static void reportLoadStart(String unitId, CampaignEx campaign) {
        reportTrackingEvent(0, "", unitId, campaign);
    }

    /**
     * Runs only when the campaign, its native video tracking object and that object's i() are all
     * non-null; the campaign's own unit id is passed, with two false flags. No try/catch here, so
     * errors reach the caller.
     */
    public static void reportNativeVideoTracking(Context context, CampaignEx campaign) {
        if (campaign != null && campaign.getNativeVideoTracking() != null && campaign.getNativeVideoTracking().i() != null) {
            com.mbridge.msdk.click.a_2.a(context, campaign, campaign.getCampaignUnitId(), campaign.getNativeVideoTracking().i(), false, false);
        }
    }

    /**
     * Reports only for MRAID campaigns; the request id, notice id and campaign id are copied into
     * a new entity before it is handed to g.d.
     */
    public static void reportMraidEvent(Context context, CampaignEx campaign, String unitId) {
        try {
            if (campaign != null && campaign.isMraid()) {
                n entity = new n();
                entity.n(campaign.getRequestId());
                entity.o(campaign.getRequestIdNotice());
                entity.b(campaign.getId());
                entity.b(campaign.isMraid() ? n.N : n.O);
                // The application context is passed rather than the caller's, so the report does
                // not hold on to an Activity.
                g.d(entity, context.getApplicationContext(), unitId);
            }
        } catch (Exception e) {
            LogUtil2.e(SigL360.d(57446), e.getMessage());
        }

    }

    /**
     * Sends MRAID timing for an MRAID campaign, with elapsed time measured from the caller's start
     * timestamp.
     */
    public static void reportMraidTiming(Context context, CampaignEx campaign, String unitId, String unikey, long startTs, int adType) {
        try {
            if (campaign != null && campaign.isMraid()) {
                n entity = new n();
                entity.n(campaign.getRequestId());
                entity.o(campaign.getRequestIdNotice());
                entity.b(campaign.getId());
                entity.d(adType);
                // Elapsed time is now minus startTs in milliseconds, sent as text; a start 1500 ms
                // ago gives "1500".
                entity.e(String.valueOf(System.currentTimeMillis() - startTs));
                entity.g("");
                entity.m(unikey);
                entity.a(SigL360.d(5291));
                entity.b(n.N);
                g.b(entity, unitId, campaign);
            }
        } catch (Exception e) {
            LogUtil2.e(SigL360.d(57446), e.getMessage());
        }

    }

    /**
     * Also needs a non-empty unit id; the reporter is built on the SDK controller's context, and
     * the bid flag goes along as a boolean.
     */
    public static void reportMraidCampaign(CampaignEx campaign, String event, String unitId) {
        try {
            if (campaign != null && !TextUtils.isEmpty(unitId) && campaign.isMraid()) {
                MraidReporter reporter = new MraidReporter(SdkController.getInstance().getContext());
                reporter.a(campaign.getRequestId(), campaign.getRequestIdNotice(), campaign.getId(), event, unitId, campaign.isBidCampaign());
            }
        } catch (Exception e) {
            LogUtil2.e(SigL360.d(57446), e.getMessage());
        }

    }

    /**
     * Same JSON layout as reportTrackingEvent with a different event-name constant, adding the
     * integer status in place of type and message.
     */
    public static void reportStatusEvent(String unitIds, int status, CampaignEx campaign) {
        if (campaign != null) {
            try {
                JSONObject object = new JSONObject();
                object.put(SigL360.d(1212), SigL360.d(49782));
                object.put(SigL360.d(2985), unitIds);
                object.put(SigL360.d(2984), campaign.getId());
                object.put(SigL360.d(2982), campaign.getRequestId());
                object.put(SigL360.d(2983), campaign.getRequestIdNotice());
                object.put(SigL360.d(730), campaign.getCreativeId());
                object.put(SigL360.d(2986), campaign.isBidCampaign() ? 1 : 0);
                object.put(SigL360.d(2989), DeviceUtils2.getConnectionType(SdkController.getInstance().getContext()));
                object.put(SigL360.d(47778), status);
                MetricsManager.getInstance().reportTrack(object);
            } catch (Throwable e) {
                LogUtil2.e(SigL360.d(57446), e.getMessage());
            }
        }

    }

    /**
     * No try/catch, unlike its siblings, so an exception here propagates to the caller; the
     * connection type is read once and passed into the entity constructor.
     */
    public static void reportMraidStatus(String unitId, CampaignEx campaign) {
        if (campaign != null && campaign.isMraid()) {
            int netType = DeviceUtils2.getConnectionType(SdkController.getInstance().getContext());
            n entity = new n(SigL360.d(23338), campaign.getId(), campaign.getRequestId(), campaign.getRequestIdNotice(), unitId, netType);
            entity.b(n.N);
            g.b(entity, SdkController.getInstance().getContext(), unitId);
        }

    }

    /**
     * No null check on campaign: a null campaign throws inside the try and is only logged.
     */
    public static void reportBidEvent(String unitIds, CampaignEx campaign, String nUrl) {
        try {
            JSONObject object = new JSONObject();
            // The bid flag is added only for bid campaigns; otherwise the entry is absent rather
            // than 0.
            if (campaign.isBidCampaign()) {
                object.put(SigL360.d(2986), 1);
            }

            object.put(SigL360.d(1212), SigL360.d(2987));
            object.put(SigL360.d(2982), campaign.getRequestId());
            object.put(SigL360.d(2983), campaign.getRequestIdNotice());
            object.put(SigL360.d(2984), campaign.getId());
            object.put(SigL360.d(2985), unitIds);
            object.put(SigL360.d(2988), nUrl);
            // Here the connection type goes in as a String, while the other JSON reporters store
            // it as an int.
            object.put(SigL360.d(2989), String.valueOf(DeviceUtils2.getConnectionType(SdkController.getInstance().getContext())));
            MetricsManager.getInstance().reportTrack(object);
        } catch (Throwable e) {
            LogUtil2.e(SigL360.d(57446), e.getMessage());
        }

    }

    /**
     * Straight delegation to MetricsManager.reportEvent; exceptions are swallowed and a stack
     * trace is printed only when MBridgeConstans.DEBUG is set.
     */
    public static void reportMetrics(String unitId, com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics reportMetrics, CampaignEx campaign, Context context, com.mbridge.msdk.foundation.same.report.metrics.callback.MetricsCallback callback) {
        try {
            MetricsManager.getInstance().reportEvent(unitId, reportMetrics, campaign, context, callback);
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Carries only the shared identifying entries with its own event-name constant, no type,
     * message or status.
     */
    public static void reportImpressionEvent(String unitIds, CampaignEx campaign) {
        if (campaign != null) {
            try {
                JSONObject object = new JSONObject();
                object.put(SigL360.d(1212), SigL360.d(2981));
                object.put(SigL360.d(2985), unitIds);
                object.put(SigL360.d(2984), campaign.getId());
                object.put(SigL360.d(2982), campaign.getRequestId());
                object.put(SigL360.d(2983), campaign.getRequestIdNotice());
                object.put(SigL360.d(730), campaign.getCreativeId());
                object.put(SigL360.d(2986), campaign.isBidCampaign() ? 1 : 0);
                object.put(SigL360.d(2989), DeviceUtils2.getConnectionType(SdkController.getInstance().getContext()));
                MetricsManager.getInstance().reportTrack(object);
            } catch (Throwable e) {
                LogUtil2.e(SigL360.d(57446), e.getMessage());
            }
        }

    }
}
