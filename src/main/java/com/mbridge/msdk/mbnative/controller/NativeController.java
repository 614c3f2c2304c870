package com.mbridge.msdk.mbnative.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.utils.HeaderUtils;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.mbnative.listener.NativeLoadListener;
import com.mbridge.msdk.mbnative.service.net.NativeRequestHandler;
import com.mbridge.msdk.mbnative.service.net.NativeRequestParams;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.NativeListener;
import com.mbridge.msdk.tracker.network.NetworkTrackEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One native unit: loads its campaigns from the ad server for the load listener, and binds the
 * app's views to a campaign so that their clicks are tracked and reported.
 */
public class NativeController {
    /** When each only-impression url was sent, by url: each is sent once per process. */
    public static final java.util.Map<String, Long> impressionTimes = new java.util.concurrent.ConcurrentHashMap<>();
    private NativeLoadListener listener;
    private NativeListener.NativeTrackingListener trackingListener;
    private final Context context;
    private final String unitId;
    private final int adNum;
    private final List<View> boundViews = new ArrayList<>();
    private String adKey = "";
    private int loadId;

    public NativeController(NativeLoadListener listener, NativeListener.NativeTrackingListener trackingListener,
                            Map<String, Object> properties, Context context) {
        this.listener = listener;
        this.trackingListener = trackingListener;
        this.context = context;
        this.unitId = properties == null ? null : (String) properties.get(MBridgeConstans.PROPERTIES_UNIT_ID);
        this.adNum = adNum(properties);
    }

    static int adNum(Map<String, Object> properties) {
        Object num = properties == null ? null : properties.get(MBridgeConstans.PROPERTIES_AD_NUM);
        return num instanceof Integer && (Integer) num > 0 ? (Integer) num : 1;
    }

    /** Asks the ad server for a unit's campaigns (adNum of them); the handler hears the answer. */
    static void request(Context context, String unitId, int adNum, NativeRequestHandler handler) {
        RequestParams params = new RequestParams();
        HeaderUtils.addHeader(params, StringDecoder.decode(4416), SdkController.getInstance().getAppId());
        HeaderUtils.addHeader(params, StringDecoder.decode(2985), unitId);
        HeaderUtils.addHeader(params, StringDecoder.decode(6215),
                SameMD5.getMD5(SdkController.getInstance().getAppId() + SdkController.getInstance().getAppKey()));
        HeaderUtils.addHeader(params, StringDecoder.decode(15374), adNum + "");
        handler.setUnitId(unitId);
        new NativeRequestParams(context).choiceV3OrV5BySetting(1, params, handler, "", 30000L);
    }

    /**
     * Mode 0 loads the unit's campaigns, or, with an error message, tells the listener that error;
     * mode 1 stops the running load (its answer is dropped).
     */
    public void load(int mode, String errorMsg) {
        final int id = ++loadId;
        if (mode == 1) {
            return;
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            if (listener != null) {
                listener.onAdLoadError(errorMsg);
            }
            return;
        }
        if (TextUtils.isEmpty(unitId)) {
            if (listener != null) {
                listener.onAdLoadError("unit id is empty");
            }
            return;
        }
        request(context, unitId, adNum, new NativeRequestHandler() {
            @Override
            public void onFramesLoaded(List<Frame> list) {
                List<CampaignEx> campaigns = new ArrayList<>();
                for (Frame frame : list) {
                    campaigns.addAll(frame.getCampaigns());
                }
                loaded(id, null, campaigns);
            }

            @Override
            public void onCampaignLoaded(List<NetworkTrackEntry> list, CampaignUnit unit) {
                loaded(id, unit.getRequestId(), unit.getAds());
            }

            @Override
            public void onRequestFailed(int code, String msg) {
                if (id == loadId && listener != null) {
                    listener.onAdLoadError(msg);
                }
            }
        });
    }

    private void loaded(int id, String requestId, List<CampaignEx> campaigns) {
        if (id != loadId || listener == null) {
            return;
        }
        adKey = requestId == null ? "" : requestId;
        listener.onAdLoaded(new ArrayList<Campaign>(campaigns));
    }

    /** The request id of the answer last loaded. */
    public String getAdKey() {
        return adKey;
    }

    public String getUnitId() {
        return unitId;
    }

    public void bindView(Campaign campaign, View view) {
        bindViewTracking(campaign, view);
    }

    public void bindViews(Campaign campaign, View view, List<View> views) {
        bindViewsTracking(campaign, view, views);
    }

    /** A click on the view is reported for the campaign and told to the tracking listener. */
    public void bindViewTracking(final Campaign campaign, View view) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (campaign instanceof CampaignEx) {
                    MetricsManager.getInstance().reportCampaign(StringDecoder.decode(21), (CampaignEx) campaign);
                }
                if (trackingListener != null) {
                    trackingListener.onClick(campaign);
                }
            }
        });
        boundViews.add(view);
    }

    /** The views of the list are bound; the container view only when the list is empty. */
    public void bindViewsTracking(Campaign campaign, View view, List<View> views) {
        if (views == null || views.isEmpty()) {
            bindViewTracking(campaign, view);
            return;
        }
        for (View each : views) {
            bindViewTracking(campaign, each);
        }
    }

    /** Unbinds the views and drops the listeners; a load still running is dropped. */
    public void release() {
        for (View view : boundViews) {
            view.setOnClickListener(null);
        }
        boundViews.clear();
        listener = null;
        trackingListener = null;
        loadId++;
    }

    public void refresh() {
        load(0, "");
    }
}
