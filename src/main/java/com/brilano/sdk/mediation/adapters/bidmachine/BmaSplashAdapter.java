/*
 * Splash adapter that never shows an ad of its own: a load stores the placement id and immediately
 * reports a failure, isAdReady is always false, and show and destory do nothing. Version, name,
 * consent and bridge-version queries are passed to BmaInitManager, and getFormatAdapterMap points
 * key 3 at BmaInterstitialAdapter.
 */
package com.brilano.sdk.mediation.adapters.bidmachine;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.splashad.unitgroup.api.CustomSplashAdapter;

import java.util.HashMap;
import java.util.Map;

public class BmaSplashAdapter extends CustomSplashAdapter {
    private String placementId;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        // The placement id is stored before the failure is reported, so getNetworkPlacementId
        // still returns it for this request.
        placementId = ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode(2985));
        notifyATLoadFail("", StringDecoder.decode(50792));
    }

    @Override
    public boolean isAdReady() {
        return false;
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
    }

    @Override
    public void destory() {
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return BmaInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        return BmaInitManager.getInstance().getNetworkName();
    }

    @Override
    public boolean setUserDataConsent(final Context context, final boolean isEUTraffic, final boolean hasConsent) {
        return BmaInitManager.getInstance().setUserDataConsent(context, isEUTraffic, hasConsent);
    }

    @Override
    public Map<Integer, Class<? extends ATBaseAdAdapter>> getFormatAdapterMap() {
        // Each call builds a new map whose only entry is key 3.
        Map<Integer, Class<? extends ATBaseAdAdapter>> map = new HashMap<>();
        map.put(3, BmaInterstitialAdapter.class);
        return map;
    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return BmaInitManager.getInstance().getAdapterBridgeVersion();
    }
}
