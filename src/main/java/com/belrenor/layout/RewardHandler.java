package com.belrenor.layout;

import android.os.Handler;
import android.os.Looper;

/**
 * The reward view controller's main-thread handler (AdViewManager keeps the one of the view on
 * screen); it holds its controller until the controller releases it.
 */
public final class RewardHandler extends Handler {
    public final RewardViewController controller;

    public RewardHandler(RewardViewController controller) {
        super(Looper.getMainLooper());
        this.controller = controller;
    }
}
