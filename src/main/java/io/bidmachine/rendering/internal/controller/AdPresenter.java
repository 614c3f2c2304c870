package io.bidmachine.rendering.internal.controller;

import io.bidmachine.rendering.model.Orientation;

/** An ad made of phases that loads, shows and is paused, resumed or muted as one. */
public interface AdPresenter {

    void load();

    boolean show();

    void onShown();

    void pauseAd();

    void resumeAd();

    void muteAd();

    Orientation getOrientation();

    void destroy();
}
