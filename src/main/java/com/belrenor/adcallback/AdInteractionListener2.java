package com.belrenor.adcallback;

import com.belrenor.stats.KeyValuePair2;

/** Hears a shown ad's interactions: show, click, close, deep link result and show failure. */
public interface AdInteractionListener2 {
    void onAdShow(AdEventInfo info);

    void onAdClick(AdEventInfo info);

    void onAdClosed();

    void onDeeplinkCallback(boolean success);

    void onShowFailed(KeyValuePair2 error);
}
