/*
 * STAND-IN for the public API of Pangle PAGMediaView: the network is not rebuilt. A load answers loaded, a
 * show answers shown and then dismissed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/** The native ad's media: a plain placeholder view. */
public class PAGMediaView extends FrameLayout {
    private PAGVideoAdListener videoAdListener;

    public PAGMediaView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x21, 0x21, 0x21));
    }

    public void setVideoAdListener(PAGVideoAdListener listener) {
        this.videoAdListener = listener;
    }
}
