package com.belrenor.listener;

import com.belrenor.model2.Campaign3;

/**
 * Hears a splash ad's show: shown, failed to show (message), dismissed (state), clicked, and each
 * countdown tick (seconds left). splash.AdRenderer and the express component call it; the express
 * component's splash listener implements it.
 */
public interface SplashAdListener {
    void onShowSuccessed();

    void onShowFailed(String msg);

    void onDismiss(int state);

    void onAdClicked(Campaign3 campaign);

    void onAdTick(long seconds);
}
