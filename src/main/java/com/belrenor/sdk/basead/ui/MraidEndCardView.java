package com.belrenor.sdk.basead.ui;

import android.content.Context;

import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adview.AdViewCallback;

/**
 * The container of a full-screen ad's MRAID end card page (BaseScreenATView.showEndCard): its open
 * listener is adview.EndCardListener, which reaches the screen view through callback.
 */
public class MraidEndCardView extends MraidContainerView {
    public AdViewCallback callback;

    public MraidEndCardView(Context context, AdRequestInfo requestInfo, BaseAdData adData) {
        super(context, requestInfo, adData);
    }
}
