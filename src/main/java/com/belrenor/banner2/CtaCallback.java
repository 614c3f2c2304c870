package com.belrenor.banner2;

import android.view.View;

import com.belrenor.splash3.AdCallback;

/** Hands a click on the banner's CTA buttons on to the banner's callback. */
public final class CtaCallback implements AdCallback {

    public final AdCallback callback;

    public CtaCallback(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view, boolean splashLayout) {
        if (callback != null) {
            callback.onClick(view, splashLayout);
        }
    }
}
