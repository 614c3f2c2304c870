package com.ironsource.adqualitysdk.sdk;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.strings.EventBus2;
import com.ironsource.adqualitysdk.sdk.strings.s;

/** The ad-quality SDK's public entry: init with the app's context, the app's ad listener, revenue and segments. */
public final class IronSourceAdQuality {
    private static final String SDK_VERSION = "7.20.0";
    private static final IronSourceAdQuality INSTANCE = new IronSourceAdQuality();

    private IronSourceAdQuality() {
    }

    public static IronSourceAdQuality getInstance() {
        return INSTANCE;
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    public void initialize(Context context, String appKey) {
        initialize(context, appKey, new ISAdQualityConfig.Builder().build());
    }

    /** Starts the SDK once; the context is an activity or the application. */
    public void initialize(Context context, String appKey, ISAdQualityConfig config) {
        s.ﾒ().ﻛ(context, appKey, config);
    }

    public void setAdListener(ISAdQualityAdListener listener) {
        s.ﾒ().ﻛ(listener);
    }

    /** Revenue the app's own mediation reports: the connectors hear it. */
    public void sendCustomMediationRevenue(ISAdQualityCustomMediationRevenue revenue) {
        EventBus2.getInstance().post(revenue);
    }

    public void setSegment(ISAdQualitySegment segment) {
        s.ﾒ().ﻛ(segment);
    }
}
