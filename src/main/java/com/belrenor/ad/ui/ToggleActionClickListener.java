package com.belrenor.ad.ui;

import android.view.View;

import com.belrenor.splash3.AdCallback;

/** The conditional renderer's title button while the action button shows: a click goes to the ad's callback with the layout kind. */
public final class ToggleActionClickListener implements View.OnClickListener {
    public final boolean splashLayout;
    public final AdCallback adCallback;

    public ToggleActionClickListener(boolean splashLayout, AdCallback adCallback) {
        this.splashLayout = splashLayout;
        this.adCallback = adCallback;
    }

    @Override
    public void onClick(View view) {
        adCallback.onClick(view, splashLayout);
    }
}
