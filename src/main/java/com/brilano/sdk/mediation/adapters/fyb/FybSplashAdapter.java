/*
 * Splash adapter that records a placement id from the server settings and then always reports a
 * load failure, so it never becomes ready and its show and destory do nothing. The network name,
 * SDK version, bridge version and consent handling are all delegated to the shared FybInitManager
 * singleton. The format map links one other format to the interstitial adapter.
 */
package com.brilano.sdk.mediation.adapters.fyb;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.StringDecoder;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.splashad.unitgroup.api.CustomSplashAdapter;

import java.util.HashMap;
import java.util.Map;

public class FybSplashAdapter extends CustomSplashAdapter {
    /**
     * Set only when a load finds the key; it stays null otherwise and getNetworkPlacementId
     * returns it as is.
     */
    private String placementId;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        String placementIdKey = StringDecoder.decode(16801);
        // A missing key leaves any earlier placementId unchanged, and a non-String value makes the
        // cast throw ClassCastException.
        if(serverExtra.containsKey(placementIdKey)){
            placementId = (String)serverExtra.get(placementIdKey);
        }

        // This adapter does not serve splash ads, so every load reports a failure.
        notifyATLoadFail("",StringDecoder.decode(24197));
    }

    @Override
    public boolean isAdReady() {
        // Always false, consistent with the load that always fails.
        return false;
    }

    @Override
    public void show(Activity activity, ViewGroup container) {

    }

    @Override
    public void destory() {

    }

    @Override
    public String getNetworkName() {
        return FybInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return FybInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return FybInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public Map<Integer, Class<? extends ATBaseAdAdapter>> getFormatAdapterMap() {
        // A new map is built on each call, so a caller's changes do not carry over to later calls.
        Map<Integer,Class<? extends ATBaseAdAdapter> > adapterMap = new HashMap<>();
        adapterMap.put(3, FybInterstitialAdapter.class);
        return adapterMap;
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean userDataCollect, boolean personalizedAds) {
        return FybInitManager.getInstance().setUserDataConsent(context, userDataCollect, personalizedAds);
    }
}
