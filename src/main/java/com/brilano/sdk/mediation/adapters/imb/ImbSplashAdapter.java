/*
 * Splash adapter for this network that never delivers an ad. Both the plain load and the bidding
 * entry point record the placement ID and then report a load failure with a fixed message.
 * isAdReady is always false, and show and destory do nothing. Network name, versions and consent
 * are delegated to the ImbInitManager singleton, and getFormatAdapterMap names the adapter classes
 * for two other formats.
 */
package com.brilano.sdk.mediation.adapters.imb;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATBiddingListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.splashad.unitgroup.api.CustomSplashAdapter;

import java.util.HashMap;
import java.util.Map;

public class ImbSplashAdapter extends CustomSplashAdapter {


    private String placementId;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {

        placementId =ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode(2985));
        // The failure goes out with an empty error code, so callers can tell it apart only by the
        // message.
        notifyATLoadFail("", StringDecoder.decode(16803));

    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener listener) {
        placementId =ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode(2985));
        notifyATLoadFail("", StringDecoder.decode(16803));
        // The bidding listener is never called; the caller gets false plus the load-failure
        // notice.
        return false;
    }

    @Override
    public boolean isAdReady() {
        return false;
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
    }

    @Override
    public void destory() {

    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return ImbInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public String getNetworkName() {
        return ImbInitManager.getInstance().getNetworkName();
    }


    @Override
    public Map<Integer, Class<? extends ATBaseAdAdapter>> getFormatAdapterMap() {
        Map<Integer, Class<? extends ATBaseAdAdapter>> clazzMap = new HashMap<>();
        // Format keys 0 and 3 map to ImbAdapter and ImbInterstitialAdapter, and a new map is built
        // on each call.
        clazzMap.put(0, ImbAdapter.class);
        clazzMap.put(3, ImbInterstitialAdapter.class);
        return clazzMap;
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean eu, boolean origin) {
        return ImbInitManager.getInstance().setUserDataConsent(context, eu, origin);
    }

    @Override
    public String getNetworkSDKVersion() {
        return ImbInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkPlacementId() {
        // Stays null until one of the load entry points has run, and then holds whatever the
        // server extras gave, which may be null.
        return placementId;
    }


}
