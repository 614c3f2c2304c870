package com.belrenor.ad.ui;

import android.view.View;

import com.belrenor.splash3.AdCallback;

/** The default renderer's title button: a click goes to the ad's callback. */
public final class ActionClickListener implements View.OnClickListener {
    public final AdCallback adCallback;

    public ActionClickListener(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    @Override
    public void onClick(View view) {
        adCallback.onClick(view, false);
    }
}
