package com.mbridge.msdk.out;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mbridge.msdk.advanced.manager.NativeAdvancedLoadManager;
import com.mbridge.msdk.advanced.middle.NativeAdvancedLoadListener;
import com.mbridge.msdk.advanced.report.ReportUtils;
import com.mbridge.msdk.advanced.view.MBNativeAdvancedView;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.error.AdError2;
import com.mbridge.msdk.setting.SettingConfig2;
import com.mbridge.msdk.setting.SettingManager;

import org.json.JSONObject;

/**
 * The public native advanced ad: a load runs the SDK's native advanced loader into the ad's view (its campaign's page
 * in a web view); the listener hears loaded or failed, and the impression once the loaded view is on screen.
 */
public class MBNativeAdvancedHandler {
    // A plain load; the loader takes mode 1 for a bid (it starts its metrics as a bid then). 2 is the request type the
    // interstitial request sends for a plain load.
    private static final int LOAD_MODE = 2;

    private final MBridgeIds ids;
    private final MBNativeAdvancedView adView;
    private final NativeAdvancedLoadManager loader;
    private NativeAdvancedAdListener listener;
    private CampaignEx loaded;
    private boolean impressionLogged;
    // What the page shows for its close button, mute and looping; the page would read them through the JS bridge
    // (WindVane), which is not in the tree.
    private MBMultiStateEnum closeButtonState;
    private int playMuteState;
    private int autoLoopMode;

    public MBNativeAdvancedHandler(Activity activity, String unitId, String placementId) {
        this.ids = new MBridgeIds(placementId, unitId);
        adView = new MBNativeAdvancedView(activity);
        loader = new NativeAdvancedLoadManager(placementId, unitId, 0);
        loader.setNativeAdView(adView);
        String unitSetting = SettingManager.getInstance().getUnitSettingJson(unitId);
        JSONObject json = null;
        try {
            json = TextUtils.isEmpty(unitSetting) ? null : new JSONObject(unitSetting);
        } catch (Exception ignored) {
        }
        loader.setSettings(new SettingConfig2(json));
        loader.setListener(new NativeAdvancedLoadListener() {
            @Override
            public void onLoadSuccess(CampaignEx campaign, int loadMode) {
                loaded = campaign;
                impressionLogged = false;
                if (listener != null) {
                    listener.onLoadSuccessed(ids);
                }
                if (adView.isAttachedToWindow()) {
                    logImpression();
                }
            }

            @Override
            public void onLoadFailed(AdError2 error, int loadMode) {
                if (listener != null) {
                    listener.onLoadFailed(ids, error == null ? "" : error.getErrorMessage() != null ? error.getErrorMessage()
                            : String.valueOf(error.getCode()));
                }
            }
        });
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                logImpression();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    private void logImpression() {
        if (loaded != null && !impressionLogged) {
            impressionLogged = true;
            ReportUtils.reportImpressionEvent(ids.getUnitId(), loaded);
            if (listener != null) {
                listener.onLogImpression(ids);
            }
        }
    }

    public void setNativeViewSize(int width, int height) {
        loader.setViewSize(width, height);
        adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
        this.closeButtonState = state;
    }

    public void setPlayMuteState(int state) {
        this.playMuteState = state;
    }

    public void autoLoopPlay(int mode) {
        this.autoLoopMode = mode;
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        loaded = null;
        loader.load2("", LOAD_MODE);
    }

    /** The ad's view: its page once a load succeeded (the impression counts once it is on screen). */
    public ViewGroup getAdViewGroup() {
        return adView;
    }

    public void onPause() {
        adView.getAdvancedNativeWebview().onPause();
    }

    public void onResume() {
        adView.getAdvancedNativeWebview().onResume();
    }

    public void release() {
        loader.release();
        adView.getAdvancedNativeWebview().destroy();
        listener = null;
        loaded = null;
    }
}
