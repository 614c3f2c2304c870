package com.belrenor.sdk.basead.ui.animplayerview;

import android.content.Context;

/**
 * The animated player views whose main picture is shown by an image view of their own layout
 * (view.ImageViewBitmapCallback sets it there; the background is the base's).
 */
public abstract class BaseMainAnimPlayerView extends BaseAnimPlayerView {

    public BaseMainAnimPlayerView(Context context) {
        super(context);
    }
}
