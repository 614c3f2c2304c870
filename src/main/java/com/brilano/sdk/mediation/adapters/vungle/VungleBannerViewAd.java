/*
 * Holds a banner ad's size, container view and loaded state for the mediation layer. The
 * constructor maps the unit-group size string to a VungleAdSize, and keeps BANNER when the string
 * is empty or matches none of the known values. isAdReady needs both a banner view and the loaded
 * flag, which VungleBannerAdListener sets through setAdLoaded. destroy detaches the listener,
 * finishes the banner and empties the container, after which both fields are null.
 */
package com.brilano.sdk.mediation.adapters.vungle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.brilano.sdk.banner.unitgroup.api.CustomBannerAdapter;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.vungle.ads.VungleAdSize;
import com.vungle.ads.VungleBannerView;

import java.util.Map;

public class VungleBannerViewAd extends VungleBanner {
    private final String adUnitId;
    private final String placementKey = StringDecoder.d(86991);
    private FrameLayout bannerContainer;
    private VungleBannerView bannerView;

    private boolean isAdLoaded;
    private VungleAdSize vungleAdsSize = VungleAdSize.BANNER;

    public VungleBannerViewAd(Context context, Map<String, Object> map, String unitGroupSize, String unitId) {
        String heightKey = StringDecoder.d(16811);
        String widthKey = StringDecoder.d(16810);
        this.adUnitId = unitId;
        this.isAdLoaded = false;
        this.bannerContainer = new FrameLayout(context);

        if (!TextUtils.isEmpty(unitGroupSize)) {
            if (unitGroupSize.equals(StringDecoder.d(1183))) {
                this.vungleAdsSize = VungleAdSize.MREC;
            } else if (unitGroupSize.equals(StringDecoder.d(5286))) {
                this.vungleAdsSize = VungleAdSize.BANNER_SHORT;
            } else if (unitGroupSize.equals(StringDecoder.d(704))) {
                this.vungleAdsSize = VungleAdSize.BANNER_LEADERBOARD;
            } else if (unitGroupSize.equals(StringDecoder.d(5287))) {
                // Custom size: width and height come from the map in pixels
                if (map != null) {
                    // These are the defaults for a missing key. Width is parsed before height, so
                    // a width entry that fails to parse leaves both at 320 by 50, while a bad
                    // height keeps the converted width.
                    int width = 320;
                    int height = 50;
                    try {
                        if (map.containsKey(widthKey)) {
                            width = px2dip(context, Integer.parseInt(map.get(widthKey).toString()));
                        }
                        if (map.containsKey(heightKey)) {
                            height = px2dip(context, Integer.parseInt(map.get(heightKey).toString()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The custom size is applied only when the map is non-null; with a null map
                    // the size stays BANNER.
                    this.vungleAdsSize = VungleAdSize.getAdSizeWithWidthAndHeight(width, height);
                }
            } else if (unitGroupSize.equals(StringDecoder.d(1843))) {
                this.vungleAdsSize = VungleAdSize.BANNER;
            }
        }


    }

    public static String getPlacementKey(VungleBannerViewAd bannerAd) {
        return bannerAd.placementKey;
    }

    /**
     * Static so the banner listener can set the private flag; it returns the value it was given.
     */
    public static boolean setAdLoaded(VungleBannerViewAd bannerAd, boolean loaded) {
        bannerAd.isAdLoaded = loaded;
        return loaded;
    }

    @Override
    public void loadAd(final Context context, String placementId, ATCustomLoadListener listener1, CustomBannerAdapter adapter1) {

    }

    @Override
    public boolean isAdReady() {
        return this.bannerView != null && this.isAdLoaded;
    }

    @Override
    public View getBannerView() {
        return this.bannerContainer;
    }

    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.setAdListener(null);
            bannerView.finishAd();
            bannerView = null;
        }

        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer = null;
        }
    }

    public int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, which rounds to the nearest dip, and treats a non-positive
        // density as 1. For example, 101 px at density 2.0 gives 50.5 + 0.5 = 51.
        return (int) (pxValue / (scale <= 0 ? 1 : scale) + 0.5f);
    }
}
