package com.belrenor.activation;

import android.content.Context;

import com.belrenor.adloader.AdConfig2;
import com.belrenor.adloader.AdLoader2;
import com.belrenor.errors.AdListener2;
import com.belrenor.sdk.api.SDMAdRequest;

/**
 * The loader chain that a public ad's load runs (sdk.api.format SDMNative, SDMInterstitialAd,
 * SDMRewardedVideoAd, SDMMyOfferNative): the SDK-ready check, the SDK start, the handed-in bid, the
 * placement's settings (SlotSettingsHandler), the bid, then the load of the request's format: the bid's account (BidAdHandler), or the own offers'
 * placement load (AdLoadHandler), whose loader is what the own-offer listeners take. The steps stand in the order they read each other's results:
 * InitHandler makes the dimensions that BidLoadHandler stamps, LoadInfoHandler sets the matched flag
 * that BidLoadHandler passes on, the settings step the slot and item that BidLoadHandler bids for, and BidLoadHandler's response sets the offer that BidAdHandler
 * checks first. The listener hears the end once (AdLoader2.succeed/fail).
 */
public final class AdLoadChain {
    private AdLoadChain() {
    }

    /** Builds one request of the format's type (the last step's switch) and starts it. */
    public static AdConfig2 start(Context context, String placementId, int type, SDMAdRequest adRequest, AdListener2<?> listener,
            AdLoader2 last) {
        AdConfig2 request = new AdConfig2();
        request.context = context;
        request.placementId = placementId;
        request.type = type;
        request.adRequest = adRequest;
        request.listener = listener;
        AdLoader2 first = new SdkReadyHandler();
        AdLoader2 init = new InitHandler();
        AdLoader2 loadInfo = new LoadInfoHandler();
        AdLoader2 settings = new SlotSettingsHandler();
        AdLoader2 bid = new BidLoadHandler();
        first.nextLoader = init;
        init.nextLoader = loadInfo;
        loadInfo.nextLoader = settings;
        settings.nextLoader = bid;
        bid.nextLoader = last;
        first.load(request);
        return request;
    }
}
