/*
 * STAND-IN for Meta Audience Network NativeAdView: the network is not rebuilt. A load answers loaded, a show
 * answers shown and then closed, a rewarded show completes its video (the reward). Members the
 * mediation layer calls only.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/** Renders a native ad as a plain view: its headline on a coloured ground. */
public class NativeAdView {
    public static View render(Context context, NativeAd ad) {
        TextView view = new TextView(context);
        view.setText(ad.getAdHeadline());
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x42, 0x67, 0xB2));
        return view;
    }
}
