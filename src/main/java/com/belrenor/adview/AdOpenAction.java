package com.belrenor.adview;

import com.belrenor.sdk.basead.ui.BaseScreenATView;

/**
 * Opens the ad once a shown type-3 MRAID end card's delay is over (EndCardListener.onEndCardShow):
 * a click on the screen view with the end card's own open codes (EndCardListener.open's 1 and 13;
 * no trace of others).
 */
public final class AdOpenAction implements Runnable {
    public final BaseScreenATView screenView;

    public AdOpenAction(BaseScreenATView screenView) {
        this.screenView = screenView;
    }

    @Override
    public void run() {
        screenView.handleClick(1, 13);
    }
}
