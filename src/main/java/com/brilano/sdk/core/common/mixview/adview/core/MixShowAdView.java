package com.brilano.sdk.core.common.mixview.adview.core;

import android.app.Activity;

import com.brilano.sdk.core.basead.params.AdInfo2;
import com.brilano.sdk.core.common.mixview.listener.MixShowListener;
import com.brilano.sdk.core.common.mix.request.AdViewRequest;

/** A mixed-format view that shows itself on an activity and tells the listener how the show went. */
public abstract class MixShowAdView extends MixBaseAdView {
    protected MixShowAdView(AdViewRequest request) {
        super(request);
    }

    public abstract void show(Activity activity, AdInfo2 adInfo, MixShowListener listener);
}
