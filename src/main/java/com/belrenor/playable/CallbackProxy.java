package com.belrenor.playable;

import com.belrenor.listener.PlayableStateListener;
import com.belrenor.model2.Campaign3;

/** Stands between a playable bridge and its listener (AdBridge.click wraps the listener in one): passes each call on. */
public final class CallbackProxy implements PlayableStateListener {
    public final PlayableStateListener target;

    public CallbackProxy(PlayableStateListener target) {
        this.target = target;
    }

    @Override
    public void onTemplateRequested() {
        target.onTemplateRequested();
    }

    @Override
    public void onAdClick(Campaign3 ad, boolean handle) {
        target.onAdClick(ad, handle);
    }

    @Override
    public void onClose() {
        target.onClose();
    }

    @Override
    public void onError(int code, String message) {
        target.onError(code, message);
    }
}
