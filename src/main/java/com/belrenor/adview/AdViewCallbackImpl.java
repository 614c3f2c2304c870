package com.belrenor.adview;

import com.belrenor.sdk.basead.ui.BaseScreenATView;

/** The full-screen view that shows an MRAID end card (BaseScreenATView.showEndCard). */
public final class AdViewCallbackImpl implements AdViewCallback {
    public final BaseScreenATView screenView;

    public AdViewCallbackImpl(BaseScreenATView screenView) {
        this.screenView = screenView;
    }
}
