package com.belrenor.banner2;

import android.view.View;

import com.belrenor.splash3.AdCallback;

/** A tap on the banner's CTA area: a click on the ad's button outside the splash layout. */
public final class ClickHandler implements View.OnClickListener {

    public final AdCallback callback;

    public ClickHandler(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        if (callback != null) {
            callback.onClick(view, false);
        }
    }
}
