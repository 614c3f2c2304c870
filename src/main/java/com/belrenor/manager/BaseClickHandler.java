package com.belrenor.manager;

import com.belrenor.adextra.BaseAdData;

/**
 * Hears an ad's download status as it changes: the status code and the call-to-action text that
 * goes with it (adview.CtaStatusListener shows it on the ad view). No download status feed in the
 * tree calls it yet.
 */
public abstract class BaseClickHandler {
    public final BaseAdData adData;

    public BaseClickHandler(BaseAdData adData) {
        this.adData = adData;
    }

    public abstract void onStatusChanged(int status, String text);
}
