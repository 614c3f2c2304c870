package com.belrenor.sdk.basead.ui.animplayerview;

import android.content.Context;
import android.widget.ImageView;

import com.belrenor.sdk.basead.ui.WrapRoundImageView;

/**
 * A player view that animates the ad's picture instead of playing a video: the picture of imageUrl
 * is shown in mainImageView, centred over backgroundView, which fills the view with an image
 * blurred from the same picture (view.FadeBitmapCallback, ImageViewBitmapCallback).
 */
public abstract class BaseAnimPlayerView extends BasePlayerView {
    public String imageUrl;
    public final ImageView backgroundView;
    public final WrapRoundImageView mainImageView;

    public BaseAnimPlayerView(Context context) {
        super(context);
        backgroundView = new ImageView(context);
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mainImageView = new WrapRoundImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(mainImageView, params);
    }
}
