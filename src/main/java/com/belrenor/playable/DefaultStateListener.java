package com.belrenor.playable;

import com.belrenor.listener.PlayableStateListener;
import com.belrenor.model2.Campaign3;

/** The listener a playable callback starts with until its host sets one: it hears nothing. */
public final class DefaultStateListener implements PlayableStateListener {
    @Override
    public void onTemplateRequested() {
    }

    @Override
    public void onAdClick(Campaign3 ad, boolean handle) {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onError(int code, String message) {
    }
}
