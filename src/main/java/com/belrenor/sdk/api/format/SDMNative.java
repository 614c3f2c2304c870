package com.belrenor.sdk.api.format;

import com.belrenor.sdk.api.AdError;

/** The public native ad: the developer's listener hears its load result. */
public class SDMNative {
    public Listener mDevListener;

    /** The developer's callbacks. */
    public interface Listener {
        void onAdLoadFail(AdError error);
    }
}
