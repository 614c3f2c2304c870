/*
 * Loads AdMob banner ads for the mediation layer and exposes the resulting view.
 * loadCustomNetworkAd reads the placement, ad string, impression type and click setting from the
 * server extras, then initializes the SDK with a BannerInitCallback. startBannerLoad enters
 * loadBannerAd, which creates an AdView whose BannerAdListener2 stores the view into adView only
 * once it has loaded. The listener also reads and writes the package-private click fields and
 * networkInfo, so those fields are state shared between the two classes. destory detaches and
 * releases the view.
 */
package com.brilano.sdk.mediation.adapters.admob;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.SigL360;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brilano.sdk.banner.unitgroup.api.CustomBannerAdapter;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;

import java.util.HashMap;
import java.util.Map;

public class AdmobBannerAdapter extends CustomBannerAdapter {
    private static final String TAG = "AdmobBannerAdapter";
    /**
     * Assigned by BannerAdListener2.onAdLoaded, not by loadBannerAd, so getBannerView and
     * getNetworkInfoMap see null until a load succeeds.
     */
    AdView adView;

    private String placementId = "";
    private String adString;
    /**
     * True unless the server value is 1; BannerAdListener2.onAdOpened reads it to drop click
     * reports.
     */
    boolean ignoreClicks;
    /**
     * True only when the impression type is exactly 1; BannerAdListener2 then holds back the
     * immediate show report.
     */
    private boolean deferImpression;

    /**
     * Replaced with a fresh map on each loadBannerAd, then filled by the listener with the
     * response info.
     */
    Map<String, Object> networkInfo;

    @Override
    public int baseOnAdapterBridgeVersion() {
        return AdMobInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBidRequestInfoListener requestInfoListener) {
        AdMobInitManager.getInstance().mm(context,serverExtras,localExtras,
                AdFormat.BANNER,requestInfoListener);
    }
    @Override
    public String getNetworkSDKVersion() {
        return AdMobInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        return AdMobInitManager.getInstance().getNetworkName();
    }

    @Override
    public void destory() {
        // Detaches the view from its parent, clears its listener and destroys it. Any Exception is
        // swallowed, and if one occurs before the last step, adView stays non-null.
        if (adView != null) {
            try {
                ViewParent parent = adView.getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    viewGroup.removeView(adView);
                }
                adView.setAdListener(null);
                adView.destroy();
                adView = null;
            } catch (Exception e) {

            }
        }

    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        // Created lazily because this can be called before any load has built the map.
        if (networkInfo == null) {
            networkInfo = new HashMap<String, Object>();
        }
        try {
        if(adView!=null){
            // The collapsible flag is added only once a view has loaded; a throwable from the call
            // is ignored and the map is returned as it is.
            networkInfo.put(SigL360.d(81706),adView.isCollapsible());
        }
        } catch (Throwable e) {
        }
        return networkInfo;
    }

    /**
     * Holds the last request built by loadBannerAd.
     */
    AdRequest adRequest = null;
    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEU) {
        return AdMobInitManager.getInstance().setUserDataConsent(context, isConsent, isEU);
    }

    @Override
    public void loadCustomNetworkAd(Context context, final Map<String, Object> serverExtras, final Map<String, Object> localExtras) {

        placementId = ATInitMediation.getStringFromMap(serverExtras, SigL360.d(2985));
        adString = ATInitMediation.getStringFromMap(serverExtras, SigL360.d(6396));
        // Impression type defaults to 2, so deferImpression is false unless the server sends
        // exactly 1.
        int impType = ATInitMediation.getIntFromMap(serverExtras, SigL360.d(16792), 2);
        deferImpression = impType == 1;
        // The click value defaults to 1, so with the key absent ignoreClicks is false and clicks
        // are reported; any other value, such as 0, turns click reports off.
        ignoreClicks = ATInitMediation.getIntFromMap(serverExtras, SigL360.d(81707), 1) != 1;


        // The fields above are already updated when this check fails, so a rejected load still
        // overwrites placementId, adString and both flags.
        if (TextUtils.isEmpty(placementId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", SigL360.d(58548));
            }
            return;
        }
        final Context appContext = context.getApplicationContext();

        // initSDK receives the application context, while the callback receives the context that
        // was passed in.
        AdMobInitManager.getInstance().initSDK(appContext, serverExtras, new BannerInitCallback(this, context, serverExtras, localExtras));

    }
    // 0: no click yet, 1: click reported, 2: checked against lastClickTime
    int clickState = 0;
    final int MODE_FIRST = 1;
    final int MODE_SECOND = 2;
    /**
     * Elapsed realtime of the last reported click, used by onAdOpened for its one-second window.
     */
    long lastClickTime;
    private void loadBannerAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        AdView view = new AdView(context);
        // The size comes from the same AdmobConst call that the bid request uses for its width and
        // height.
        view.setAdSize(AdmobConst.mm(context, localExtras, serverExtras));
        view.setAdUnitId(placementId);
        // The map is reset before the listener is attached, so onAdLoaded writes into a non-null
        // map for this load.
        networkInfo = new HashMap<String, Object>();
        view.setAdListener(new BannerAdListener2(this, view));
        AdRequest.Builder builder = null;
        // Without an ad string the builder is requested with false; with one, it is requested with
        // true and the string is set on it.
        if (TextUtils.isEmpty(adString)) {
            builder = AdMobInitManager.getInstance().mm(context,
                    serverExtras, localExtras, AdFormat.BANNER, false);
        } else {
            builder = AdMobInitManager.getInstance().mm(context,
                    serverExtras, localExtras, AdFormat.BANNER, true);
            builder.setAdString(adString);
        }
        adRequest = builder.build();
        view.loadAd(adRequest);
    }

    @Override
    public Map<Integer, Class<? extends ATBaseAdAdapter>> getFormatAdapterMap() {
        HashMap<Integer, Class<? extends ATBaseAdAdapter>> map = new HashMap<Integer, Class<? extends ATBaseAdAdapter>>();
        // Maps key 0 to the native adapter class.
        map.put(0, AdmobAdapter.class);
        return map;
    }
    /**
     * Static bridge into the private loadBannerAd.
     */
    public static void startBannerLoad(AdmobBannerAdapter admobBannerAdapter,Context context,Map serverExtras,Map localExtras){
        admobBannerAdapter.loadBannerAd(context,serverExtras,localExtras);
    }

    public static boolean isDeferImpression(AdmobBannerAdapter admobBannerAdapter) {
        return admobBannerAdapter.deferImpression;
    }

    @Override
    public View getBannerView() {
        return adView;
    }
    /**
     * All static listener getters below return the same mLoadListener field.
     */
    public static ATCustomLoadListener getInitErrorListener(AdmobBannerAdapter admobBannerAdapter){
        return admobBannerAdapter.mLoadListener;
    }

    public static ATCustomLoadListener getInitListener(AdmobBannerAdapter admobBannerAdapter){
        return admobBannerAdapter.mLoadListener;
    }

    public static ATCustomLoadListener getLoadedListener(AdmobBannerAdapter admobBannerAdapter){
        return admobBannerAdapter.mLoadListener;
    }

    public static String getTag() {
        return TAG;
    }

    public static ATCustomLoadListener getFailNotifier(AdmobBannerAdapter admobBannerAdapter){
        return admobBannerAdapter.mLoadListener;
    }

    public static ATCustomLoadListener getFailCheckListener(AdmobBannerAdapter admobBannerAdapter){
        return admobBannerAdapter.mLoadListener;
    }

    public static ATCustomLoadListener getLoadedNotifier(AdmobBannerAdapter admobBannerAdapter){
        return admobBannerAdapter.mLoadListener;
    }
}
