package com.belrenor.listener;

import com.belrenor.model2.Campaign3;

import java.util.ArrayList;

/**
 * Hears a banner ad's events: loaded (the campaigns), clicked, left the app, failed to show, closed,
 * an impression (and whether it was served from cache), and its full-screen page opened or closed.
 * banner.BannerAdListener2 implements it and hands each on to the banner's callback.
 */
public interface AdEventListener {
    void onLoadSuccess(ArrayList campaigns);

    void onClick(Campaign3 campaign);

    void onLeaveApp();

    void onShowFailed(String msg);

    void onCloseBanner();

    void onImpression(Campaign3 campaign, boolean fromCache);

    void showFullScreen();

    void closeFullScreen();
}
