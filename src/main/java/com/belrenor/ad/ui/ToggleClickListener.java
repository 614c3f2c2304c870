package com.belrenor.ad.ui;

import android.view.View;

import com.belrenor.splash3.AdCallback;

/** The conditional renderer's action button, shown by displayMode: a click goes to the ad's callback with the layout kind. */
public final class ToggleClickListener implements View.OnClickListener {
    public final boolean splashLayout;
    public final AdCallback adCallback;

    public ToggleClickListener(boolean splashLayout, AdCallback adCallback) {
        this.splashLayout = splashLayout;
        this.adCallback = adCallback;
    }

    @Override
    public void onClick(View view) {
        adCallback.onClick(view, splashLayout);
    }
}
