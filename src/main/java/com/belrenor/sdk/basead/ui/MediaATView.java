package com.belrenor.sdk.basead.ui;

import android.content.Context;
import android.widget.ImageView;

import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;

/**
 * An ad view showing the ad's picture as a cover, centred over a background that fills the view
 * with the same picture blurred (adview.MediaBitmapCallback fills both).
 */
public class MediaATView extends BaseATView {
    /** Log tag; the tree names none, so the class name. */
    public static final String TAG = "MediaATView";

    public final ImageView backgroundView;
    public final WrapRoundImageView coverView;

    public MediaATView(Context context, AdRequestInfo requestInfo, AdData adData, AdInteractionListener2 listener) {
        super(context, requestInfo, adData, listener);
        backgroundView = new ImageView(context);
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverView = new WrapRoundImageView(context);
        coverView.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(coverView, params);
    }
}
