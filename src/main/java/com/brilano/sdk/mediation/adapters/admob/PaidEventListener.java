package com.brilano.sdk.mediation.adapters.admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/** In deferred mode, the banner's paid event reports its show (once). */
class PaidEventListener implements OnPaidEventListener {
    final BannerAdListener2 listener;

    PaidEventListener(BannerAdListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        new ImpressionRetryTask(listener).run();
    }
}
