package com.belrenor.adview;

import com.belrenor.sdk.basead.ui.MraidSplashATView;

/** Shows the MRAID splash once its show delay is over (MraidSplashCallback.onEndCardReady): the listener hears it shown. */
public final class MraidSplashDelayedTask implements Runnable {
    public final MraidSplashATView view;

    public MraidSplashDelayedTask(MraidSplashATView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.notifyAdShow();
    }
}
