package com.kwai.network.core;

import android.content.Context;
import android.widget.ImageView;

/** The image a video presenter shows over its video until the first frame (AdVideoPresenter). */
public class CoverImageView extends ImageView {
    public CoverImageView(Context context) {
        super(context);
    }
}
