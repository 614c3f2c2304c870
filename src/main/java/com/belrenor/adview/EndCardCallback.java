package com.belrenor.adview;

import com.belrenor.sdk.basead.ui.MraidContainerView;

/**
 * The events of an MRAID page shown as an end card: shown, closed (or failed), ready, and a link
 * the page asks to open. The MRAID splash (MraidSplashCallback) and the screen view's MRAID end
 * card (EndCardListener) implement it; its open is the page container's open listener, which the
 * page's bridge (MraidContainerBridge) calls.
 */
public interface EndCardCallback extends MraidContainerView.OpenListener {
    void onEndCardShow();

    void onEndCardClose();

    void onEndCardReady();
}
