/*
 * Builds splash-ad tracking records for a campaign and passes them to the shared reporters. Most
 * methods fill a JSONObject with the unit id, campaign and request ids, creative id, bid flag and
 * connection type, then send it through MetricsManager.reportTrack. The MRAID-only methods fill an
 * n event instead and send it through g. No state is shared between methods, and the connection
 * type is read from SdkController's context on each call. Most methods catch and log their own
 * exceptions under one tag, so a reporting failure does not reach the caller.
 */
package com.mbridge.msdk.splash.report;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.n;
import com.mbridge.msdk.foundation.same.report.g;
import com.mbridge.msdk.foundation.same.report.MraidReporter;
import com.mbridge.msdk.foundation.same.report.j;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    /**
     * Adds the caller's code i and detail text to the base field set of b(String, CampaignEx). A
     * null campaign sends nothing. Throwable is caught, so even errors thrown by the reporter are
     * only logged.
     */
    public static void a(int i, String detail, String unitId, CampaignEx campaignEx) {
        if (campaignEx != null) {
            try {
                JSONObject json = new JSONObject();
                json.put(SigL360.d(1212), SigL360.d(49778));
                json.put(SigL360.d(2985), unitId);
                json.put(SigL360.d(2984), campaignEx.getId());
                json.put(SigL360.d(2982), campaignEx.getRequestId());
                json.put(SigL360.d(2983), campaignEx.getRequestIdNotice());
                json.put(SigL360.d(730), campaignEx.getCreativeId());
                // The bid flag is written as 1 or 0, so the key is always present. a(String,
                // CampaignEx, String) instead adds the key only for bid campaigns.
                json.put(SigL360.d(2986), campaignEx.isBidCampaign() ? 1 : 0);
                // The connection type comes from the SDK-wide context, not from anything the
                // caller passes in.
                json.put(SigL360.d(2989), DeviceUtils2.getConnectionType(SdkController.getInstance().getContext()));
                json.put(SigL360.d(1335), i);
                json.put(SigL360.d(1256), detail);
                MetricsManager.getInstance().reportTrack(json);
            } catch (Throwable th) {
                LogUtil2.e(SigL360.d(57863), th.getMessage());
            }
        }
    }

    /**
     * Fires the campaign's native-video tracking value getNativeVideoTracking().i() through the
     * click module, using the campaign's own unit id. Nothing happens when the campaign, its
     * tracking or that value is null. There is no try block here, so exceptions from the click
     * module reach the caller.
     */
    public static void a(Context context, CampaignEx campaignEx) {
        if (campaignEx != null && campaignEx.getNativeVideoTracking() != null && campaignEx.getNativeVideoTracking().i() != null) {
            com.mbridge.msdk.click.a_2.a(context, campaignEx, campaignEx.getCampaignUnitId(), campaignEx.getNativeVideoTracking().i(), false, false);
        }
    }

    /**
     * Sends an event only for MRAID campaigns: an n event carrying the request ids and campaign id
     * goes through g.d. A null or non-MRAID campaign sends nothing.
     */
    public static void a(Context context, CampaignEx campaignEx, String unitId) {
        try {
            if (campaignEx != null) {
                if (campaignEx.isMraid()) {
                    n event = new n();
                    event.n(campaignEx.getRequestId());
                    event.o(campaignEx.getRequestIdNotice());
                    event.b(campaignEx.getId());
                    event.b(campaignEx.isMraid() ? n.N : n.O);
                    g.d(event, context.getApplicationContext(), unitId);
                }
            }
        } catch (Exception e) {
            LogUtil2.e(SigL360.d(57863), e.getMessage());
        }
    }

    /**
     * For MRAID campaigns only, builds an event with the caller's code i, the message and the time
     * elapsed since startTime, and sends it through g.b together with the campaign.
     */
    public static void a(Context context, CampaignEx campaignEx, String unitId, String message, long startTime, int i) {
        try {
            if (campaignEx != null) {
                if (campaignEx.isMraid()) {
                    n event = new n();
                    event.n(campaignEx.getRequestId());
                    event.o(campaignEx.getRequestIdNotice());
                    event.b(campaignEx.getId());
                    event.d(i);
                    // The elapsed time is in milliseconds and sent as a string. For example,
                    // startTime 1000 with the clock now at 1450 gives "450". startTime must come
                    // from System.currentTimeMillis for the difference to mean anything.
                    event.e(String.valueOf(System.currentTimeMillis() - startTime));
                    event.g("");
                    event.m(message);
                    event.a(SigL360.d(1353));
                    event.b(n.N);
                    g.b(event, unitId, campaignEx);
                }
            }
        } catch (Exception e) {
            LogUtil2.e(SigL360.d(57863), e.getMessage());
        }
    }

    /**
     * Sends request ids, campaign id, unit id and connection type. Nothing checks the campaign for
     * null first, so a null campaign throws at getRequestIdNotice and the exception is only
     * logged.
     */
    public static void a(CampaignEx campaignEx, String unitId) {
        try {
            JSONObject json = new JSONObject();
            json.put(SigL360.d(1212), SigL360.d(57864));
            json.put(SigL360.d(2983), campaignEx.getRequestIdNotice());
            json.put(SigL360.d(2982), campaignEx.getRequestId());
            json.put(SigL360.d(2984), campaignEx.getId());
            json.put(SigL360.d(2985), unitId);
            // The connection type is sent as a string here, while a(int, ...), a(String, int,
            // CampaignEx) and b send it as an int.
            json.put(SigL360.d(2989), String.valueOf(DeviceUtils2.getConnectionType(SdkController.getInstance().getContext())));
            MetricsManager.getInstance().reportTrack(json);
        } catch (Exception e) {
            LogUtil2.e(SigL360.d(57863), e.getMessage());
        }
    }

    /**
     * Reorders the arguments for a(String, int, CampaignEx). That method already skips a null
     * campaign and catches Throwable, so this catch is a second layer.
     */
    public static void a(CampaignEx campaignEx, String unitId, int i) {
        try {
            a(unitId, i, campaignEx);
        } catch (Exception e) {
            LogUtil2.e(SigL360.d(57863), e.getMessage());
        }
    }

    /**
     * Packs i, from and to into a small JSON object and passes its text to j.b along with the
     * campaign and unit id. If a put fails, the remaining puts are skipped and the JSONException
     * is logged, but the partly filled JSON is still sent.
     */
    public static void a(CampaignEx campaignEx, String unitId, int i, int from, int to) {
        try {
            JSONObject json = new JSONObject();
            try {
                json.put(SigL360.d(57865), from);
                json.put(SigL360.d(43), i);
                json.put(SigL360.d(57866), to);
            } catch (JSONException e) {
                LogUtil2.e(SigL360.d(57863), SigL360.d(31353) + e.getMessage());
            }
            // The campaign is passed on without a null check. After an early put failure the text
            // can be as small as "{}".
            j.b(SdkController.getInstance().getContext(), campaignEx, unitId, json.toString());
        } catch (Exception e) {
            LogUtil2.e(SigL360.d(57863), e.getMessage());
        }
    }

    /**
     * Hands value to a new MraidReporter along with the request ids, campaign id, unit id and bid
     * flag, but only when value is non-empty and the campaign is MRAID.
     */
    public static void a(CampaignEx campaignEx, String unitId, String value) {
        try {
            if (campaignEx != null) {
                if (!TextUtils.isEmpty(value) && campaignEx.isMraid()) {
                    new MraidReporter(SdkController.getInstance().getContext()).a(campaignEx.getRequestId(), campaignEx.getRequestIdNotice(), campaignEx.getId(), unitId, value, campaignEx.isBidCampaign());
                }
            }
        } catch (Exception e) {
            LogUtil2.e(SigL360.d(57863), e.getMessage());
        }
    }

    /**
     * Uses the same field set as b(String, CampaignEx), plus the code i under its own key. A null
     * campaign sends nothing.
     */
    public static void a(String unitId, int i, CampaignEx campaignEx) {
        if (campaignEx != null) {
            try {
                JSONObject json = new JSONObject();
                json.put(SigL360.d(1212), SigL360.d(49782));
                json.put(SigL360.d(2985), unitId);
                json.put(SigL360.d(2984), campaignEx.getId());
                json.put(SigL360.d(2982), campaignEx.getRequestId());
                json.put(SigL360.d(2983), campaignEx.getRequestIdNotice());
                json.put(SigL360.d(730), campaignEx.getCreativeId());
                json.put(SigL360.d(2986), campaignEx.isBidCampaign() ? 1 : 0);
                json.put(SigL360.d(2989), DeviceUtils2.getConnectionType(SdkController.getInstance().getContext()));
                json.put(SigL360.d(47778), i);
                MetricsManager.getInstance().reportTrack(json);
            } catch (Throwable th) {
                LogUtil2.e(SigL360.d(57863), th.getMessage());
            }
        }
    }

    /**
     * For MRAID campaigns only, builds an n event through its constructor from the campaign ids,
     * unit id and connection type, then sends it with g.b. There is no try block, so exceptions
     * from g.b reach the caller.
     */
    public static void a(String unitId, CampaignEx campaignEx) {
        if (campaignEx != null) {
            if (campaignEx.isMraid()) {
                n event = new n(SigL360.d(23338), campaignEx.getId(), campaignEx.getRequestId(), campaignEx.getRequestIdNotice(), unitId, DeviceUtils2.getConnectionType(SdkController.getInstance().getContext()));
                event.b(n.N);
                g.b(event, SdkController.getInstance().getContext(), unitId);
            }
        }
    }

    /**
     * Sends value under its own key. Nothing checks the campaign for null, so a null campaign
     * throws at isBidCampaign and the exception is only logged.
     */
    public static void a(String unitId, CampaignEx campaignEx, String value) {
        try {
            JSONObject json = new JSONObject();
            // Non-bid campaigns leave this key out entirely rather than sending 0.
            if (campaignEx.isBidCampaign()) {
                json.put(SigL360.d(2986), 1);
            }
            json.put(SigL360.d(1212), SigL360.d(2987));
            json.put(SigL360.d(2983), campaignEx.getRequestIdNotice());
            json.put(SigL360.d(2982), campaignEx.getRequestId());
            json.put(SigL360.d(2984), campaignEx.getId());
            json.put(SigL360.d(2985), unitId);
            json.put(SigL360.d(2988), value);
            json.put(SigL360.d(2989), String.valueOf(DeviceUtils2.getConnectionType(SdkController.getInstance().getContext())));
            MetricsManager.getInstance().reportTrack(json);
        } catch (Exception e) {
            LogUtil2.e(SigL360.d(57863), e.getMessage());
        }
    }

    /**
     * Forwards a ReportMetrics record and its callback to MetricsManager.reportEvent. Exceptions
     * are only logged.
     */
    public static void a(String unitId, com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics metricsData, CampaignEx campaignEx, Context context, com.mbridge.msdk.foundation.same.report.metrics.callback.MetricsCallback callback) {
        try {
            MetricsManager.getInstance().reportEvent(unitId, metricsData, campaignEx, context, callback);
        } catch (Exception e) {
            LogUtil2.e(SigL360.d(57863), e.getMessage());
        }
    }

    /**
     * Base record: unit, campaign ids, creative, bid flag and connection type. The other JSON builders
     * in this class repeat this field set.
     */
    public static void b(String unitId, CampaignEx campaignEx) {
        // A null campaign sends nothing, and Throwable is caught here as well.
        if (campaignEx != null) {
            try {
                JSONObject json = new JSONObject();
                json.put(SigL360.d(1212), SigL360.d(2981));
                json.put(SigL360.d(2985), unitId);
                json.put(SigL360.d(2984), campaignEx.getId());
                json.put(SigL360.d(2982), campaignEx.getRequestId());
                json.put(SigL360.d(2983), campaignEx.getRequestIdNotice());
                json.put(SigL360.d(730), campaignEx.getCreativeId());
                json.put(SigL360.d(2986), campaignEx.isBidCampaign() ? 1 : 0);
                json.put(SigL360.d(2989), DeviceUtils2.getConnectionType(SdkController.getInstance().getContext()));
                MetricsManager.getInstance().reportTrack(json);
            } catch (Throwable th) {
                LogUtil2.e(SigL360.d(57863), th.getMessage());
            }
        }
    }
}
