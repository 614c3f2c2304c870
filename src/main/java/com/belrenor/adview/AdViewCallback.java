package com.belrenor.adview;

/** The ad view an MRAID end card belongs to (sdk.basead.ui.MraidEndCardView.callback); EndCardListener reads its screen view through AdViewCallbackImpl. */
public interface AdViewCallback {
}
