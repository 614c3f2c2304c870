package com.belrenor.ad.ui;

import android.view.View;

import com.belrenor.splash3.AdCallback;

/** The default renderer's action button: a click goes to the ad's callback, when there is one. */
public final class DefaultClickListener implements View.OnClickListener {
    public final AdCallback adCallback;

    public DefaultClickListener(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    @Override
    public void onClick(View view) {
        // The default renderer sets this listener without checking the callback.
        if (adCallback != null) {
            adCallback.onClick(view, false);
        }
    }
}
