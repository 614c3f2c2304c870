package com.brilano.sdk.mediavideo.unitgroup.api;

import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.mediavideo.api.ATMediaVideoConfig;
import com.brilano.sdk.mediavideo.api.OnIMAEventListener;
import com.brilano.sdk.mediavideo.api.videoadplayer.ATVideoAdPlayer;

/** A network's media video adapter: given the app's player, config and IMA listener before it loads, it tells its playback events. */
public abstract class CustomMediaVideoAdapter extends ATBaseAdAdapter {
    protected CustomMediaVideoEventListener mImpressionListener;

    public abstract void prepareAdapterLoad(ATVideoAdPlayer player, ATMediaVideoConfig config, OnIMAEventListener listener);

    public abstract void resetOnIMAEventListenerByCache(OnIMAEventListener listener);

    public abstract void setContentProgressProvider(Object provider);

    public final void setMediaVideoEventListener(CustomMediaVideoEventListener listener) {
        this.mImpressionListener = listener;
    }

    public final void clearImpressionListener() {
        this.mImpressionListener = null;
    }

    /** Tears the network's ad down after its show; a teardown failure stays inside. */
    public final void internalDestroy() {
        try {
            destory();
        } catch (Throwable ignored) {
        }
    }
}
