package com.brilano.sdk.core.common.ads.mix.loader;

import android.app.Activity;
import android.view.ViewGroup;

/** The mixed splash's loader: a loaded ad is a handle that shows itself into a container. */
public final class AdLoader2 {
    private AdLoader2() {
    }

    public interface AdHandle {
        void show(Activity activity, ViewGroup container);
    }
}
