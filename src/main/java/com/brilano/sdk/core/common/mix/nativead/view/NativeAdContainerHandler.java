package com.brilano.sdk.core.common.mix.nativead.view;

import android.view.ViewGroup;

/** A native ad view that takes the container it is shown in, and the app's full-screen container for clicks. */
public interface NativeAdContainerHandler {
    void registerNativeAdContainer(ViewGroup container);

    void handleFullScreenClick(ViewGroup customContainer);
}
