package com.brilano.sdk.core.api;

import android.view.ViewGroup;

/** An ad object a network adapter hands back when its load succeeds. */
public abstract class BaseAd {
    /** The container the network wants its ad's view shown in; none unless the network's ad gives one. */
    public ViewGroup getCustomAdContainer() {
        return null;
    }
}
