package com.belrenor.adview;

import com.belrenor.sdk.basead.ui.BaseScreenATView;

/**
 * Ties an end card (endcard2.BaseEndCardController) to the full-screen view it shows in, and
 * keeps whether an end card is showing there.
 */
public final class AdViewHolder {
    public final BaseScreenATView screenView;
    public boolean endCardShowing;

    public AdViewHolder(BaseScreenATView screenView) {
        this.screenView = screenView;
    }

    public void setEndCardShowing(boolean showing) {
        this.endCardShowing = showing;
    }
}
