package com.belrenor.listener;

import com.belrenor.model2.Campaign3;

/**
 * What a template banner tells its owner (expressad.out.TemplateBannerView's listener, which
 * expressad.bridge.ExpressComponent sets): the load's result, its impression, full screen shown and
 * closed, a click on a campaign, leaving the app and the banner's close.
 */
public interface AdCallback {
    void onLoadSuccessed();

    void onLoadFailed(String msg);

    void onLogImpression();

    void showFullScreen();

    void closeFullScreen();

    void onClick(Campaign3 campaign);

    void onLeaveApp();

    void onCloseBanner();
}
