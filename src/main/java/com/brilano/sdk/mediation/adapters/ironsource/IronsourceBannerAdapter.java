/*
 * Loads an ironSource banner through one of two paths, chosen by whether serverInfo carries a bid
 * token. With a token it uses the LevelPlay BannerAdLoader and keeps the resulting BannerAdView.
 * Without one it creates and loads a demand-only banner layout on an Activity. Loading starts only
 * after IronsourceInitManager has initialized the SDK, and each failure is reported through
 * notifyATLoadFail. IronsourceInitManager also keeps a shared record of busy placements, so a load
 * of a placement already in that record is refused, and destory removes the placement from it.
 * getBannerView returns the view that matches the path the last load took.
 */
package com.brilano.sdk.mediation.adapters.ironsource;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.StringDecoder;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.brilano.sdk.banner.unitgroup.api.CustomBannerAdapter;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.unity3d.ironsourceads.AdSize;
import com.unity3d.ironsourceads.banner.BannerAdLoader;
import com.unity3d.ironsourceads.banner.BannerAdLoaderListener;
import com.unity3d.ironsourceads.banner.BannerAdRequest;
import com.unity3d.ironsourceads.banner.BannerAdView;
import com.unity3d.ironsourceads.banner.BannerAdViewListener;
import com.unity3d.mediation.LevelPlay;

import java.util.Map;

public class IronsourceBannerAdapter extends CustomBannerAdapter {
    private final String className = getClass().getSimpleName();

    /**
     * Filled from serverInfo by both getBidRequestInfo and loadCustomNetworkAd; while it is still
     * empty, loadCustomNetworkAd treats the configuration as incomplete.
     */
    String placementId = "";

    /**
     * Only in Demand Only mode
     */
    ISDemandOnlyBannerLayout demandOnlyLayout;
    /**
     * Overwritten on every load; a non-empty value selects the bidding path in both
     * loadCustomNetworkAd and getBannerView, while null or empty selects the demand-only path.
     */
    String bidToken;

    /**
     * Set only by the bidding loader's success callback and cleared by destory.
     */
    BannerAdView bannerView;

    @Override
    public View getBannerView() {
        // This test must match the one in loadCustomNetworkAd so the returned view is the one that
        // was actually loaded; on the bidding path bannerShown stays false.
        if (!TextUtils.isEmpty(bidToken)) {
            return bannerView;
        }
        // Handing out the demand-only layout marks it shown.
        bannerShown = true;
        return demandOnlyLayout;
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return IronsourceInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public String getNetworkSDKVersion() {
        return IronsourceInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        return IronsourceInitManager.getInstance().getNetworkName();
    }

    @Override
    public void getBidRequestInfo(final Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo, final ATBidRequestInfoListener bidRequestInfoListener) {
        // Records the placement before the bid is requested, so later calls such as destory work
        // with the same id.
        placementId = ATInitMediation.getStringFromMap(serverInfo, StringDecoder.decode(24199));
        IronsourceInitManager.getInstance().loadBidRequestInfo(context, serverInfo, bidRequestInfoListener, 2);
    }

    /**
     * Set by getBannerView on the demand-only path; together with a non-null demandOnlyLayout it
     * decides whether destory releases the demand-only placement.
     */
    protected boolean bannerShown = false;

    /**
     * Releases the demand-only placement once a demand-only layout was created or shown, and
     * destroys the bidding banner view if one was loaded.
     */
    @Override
    public void destory() {
        // Either condition means the demand-only path was taken, so the placement is removed from
        // the manager's busy record before ironSource destroys the banner; without the removal,
        // later loads of this placement would be refused at the busy check.
        if (bannerShown || demandOnlyLayout != null) {
            IronsourceInitManager.getInstance().removeLoadingOrShowingBanner(placementId);
            IronSource.destroyISDemandOnlyBanner(placementId);
        }
        if (bannerView != null) {
            bannerView.destroy();
            // Clearing the field means a repeated destory call skips the destroy.
            bannerView = null;
        }
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo) {
        // All three values come from serverInfo; the app key and placement are required, while the
        // bid token is optional and only picks the loading path.
        String appkey = ATInitMediation.getStringFromMap(serverInfo, StringDecoder.decode(19843));
        placementId = ATInitMediation.getStringFromMap(serverInfo, StringDecoder.decode(24199));
        bidToken = ATInitMediation.getStringFromMap(serverInfo, StringDecoder.decode(6396));

        if (!TextUtils.isEmpty(appkey) && !TextUtils.isEmpty(placementId)) {
            // A placement stays in the manager's busy record until a load failure or destory
            // removes it, so a second load of the same placement fails here.
            if (IronsourceInitManager.getInstance().isLoadingOrShowingBanner(placementId)) {
                notifyATLoadFail("", StringDecoder.decode(97282) + placementId + StringDecoder.decode(97283));
                return;
            }

            // Integration validation runs only when network debug logging is enabled.
            if (ATSDK.isNetworkLogDebug()) {
                LevelPlay.validateIntegration(context);
            }
            if (!TextUtils.isEmpty(mUserId)) {
                LevelPlay.setDynamicUserId(mUserId);
            }
            // Both load paths run inside this callback, so no request is made before the SDK is
            // ready; an init failure is forwarded unchanged as a load failure.
            IronsourceInitManager.getInstance().initSDK(context, serverInfo, new MediationInitCallback() {

                @Override
                public void onSuccess() {
                    // Any Throwable raised while building or starting either request becomes a
                    // load failure instead of escaping the init callback.
                    try {
                        if (!TextUtils.isEmpty(bidToken)) {
                            AdSize adSize;
                            // The size string is mapped to a LevelPlay AdSize; a value that
                            // matches none of the three constants falls back to the standard
                            // banner.
                            String size = ATInitMediation.getStringFromMap(serverInfo, StringDecoder.decode(6382));
                            if (size.equals(StringDecoder.decode(6379))) {
                                adSize = AdSize.mediumRectangle();
                            } else if (size.equals(StringDecoder.decode(16424))) {
                                adSize = AdSize.large();
                            } else if (size.equals(StringDecoder.decode(16423))) {
                                adSize = AdSize.leaderboard();
                            } else {
                                adSize = AdSize.banner();
                            }

                            BannerAdRequest bannerRequest =
                                    new BannerAdRequest.Builder(context, placementId, bidToken, adSize).build();
                            BannerAdLoader.loadAd(bannerRequest, new BannerAdLoaderListener() {
                                @Override
                                public void onBannerAdLoaded(BannerAdView bannerAdView) {
                                    // getBannerView returns this stored view on the bidding path;
                                    // the view listener's callbacks are empty, so clicks and
                                    // impressions are not forwarded from here.
                                    bannerView = bannerAdView;
                                    bannerView.setListener(new BannerAdViewListener() {
                                        @Override
                                        public void onBannerAdClicked(BannerAdView bannerAdView) {
                                        }

                                        @Override
                                        public void onBannerAdShown(BannerAdView bannerAdView) {
                                        }
                                    });

                                    if (mLoadListener != null) {
                                        mLoadListener.onAdCacheLoaded();
                                    }
                                }

                                @Override
                                public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                                    // Removing the placement on failure lets a later load of it
                                    // pass the busy check.
                                    IronsourceInitManager.getInstance().removeLoadingOrShowingBanner(placementId);
                                    notifyATLoadFail("" + ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
                                }
                            });
                        } else {
                            // The demand-only API creates and loads its layout on an Activity, so
                            // any other Context fails the load before anything is created.
                            if (!(context instanceof Activity)) {
                                notifyATLoadFail("", StringDecoder.decode(71472));
                                return;
                            }

                            ISBannerSize bannerSize;
                            // The same size string is mapped to ISBannerSize here; the third
                            // comparison uses a different constant than the bidding path and
                            // yields SMART, and unmatched values default to BANNER.
                            String size = ATInitMediation.getStringFromMap(serverInfo, StringDecoder.decode(6382));
                            if (size.equals(StringDecoder.decode(6379))) {
                                bannerSize = ISBannerSize.RECTANGLE;
                            } else if (size.equals(StringDecoder.decode(16424))) {
                                bannerSize = ISBannerSize.LARGE;
                            } else if (size.equals(StringDecoder.decode(92159))) {
                                bannerSize = ISBannerSize.SMART;
                            } else {
                                bannerSize = ISBannerSize.BANNER;
                            }
                            demandOnlyLayout = IronSource.createBannerForDemandOnly((Activity) context, bannerSize);
                            demandOnlyLayout.setBannerDemandOnlyListener(new ISDemandOnlyBannerListener() {
                                @Override
                                public void onBannerAdLoaded(String instanceId) {
                                    if (mLoadListener != null) {
                                        mLoadListener.onAdCacheLoaded();
                                    }
                                }

                                @Override
                                public void onBannerAdLoadFailed(String instanceId, IronSourceError ironSourceError) {
                                    // Clearing the busy entry on failure lets a later load of this
                                    // placement proceed.
                                    IronsourceInitManager.getInstance().removeLoadingOrShowingBanner(placementId);
                                    notifyATLoadFail("" + ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
                                }

                                @Override
                                public void onBannerAdClicked(String instanceId) {

                                }

                                @Override
                                public void onBannerAdShown(String instanceId) {

                                }

                                @Override
                                public void onBannerAdLeftApplication(String instanceId) {

                                }
                            });
                            // The placement is registered just before the request, so an
                            // overlapping load of the same placement is refused by the busy check
                            // near the top.
                            IronsourceInitManager.getInstance().putLoadingOrShowingBanner(placementId);
                            IronSource.loadISDemandOnlyBanner((Activity) context, demandOnlyLayout, placementId);
                        }
                    } catch (Throwable e) {
                        notifyATLoadFail("", e.getMessage());
                    }
                }

                @Override
                public void onFail(String message) {
                    notifyATLoadFail("", message);
                }
            });
        } else {
            // Reached when the app key or placement is missing, so no init or request happens.
            notifyATLoadFail("", StringDecoder.decode(24201));
        }
    }
}
