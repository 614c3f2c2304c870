package com.belrenor.embed;

import com.belrenor.expressad.video.module.AnythinkBaseView;

/**
 * An embedded template view's holder, put in a reward view's parameters under the click listener
 * key: the view that hears the view's close (104) and a chosen campaign (105).
 */
public final class BaseViewHolder {
    public final AnythinkBaseView baseView;

    public BaseViewHolder(AnythinkBaseView baseView) {
        this.baseView = baseView;
    }
}
