/*
 * STAND-IN for IronSource (LevelPlay) BannerAdView: the network is not rebuilt. Initialising answers
 * started, a load answers loaded, a banner answers shown. Members the mediation adapters call only.
 */
package com.unity3d.ironsourceads.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/** A loaded banner: a solid view that tells its listener it was shown once it is on screen. */
public class BannerAdView extends FrameLayout {
    private BannerAdViewListener listener;
    private boolean shown;

    BannerAdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x43, 0xA0, 0x47));
    }

    public void setListener(BannerAdViewListener listener) {
        this.listener = listener;
    }

    /** Releases the banner: it tells its listener nothing more. */
    public void destroy() {
        listener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown && listener != null) {
            shown = true;
            listener.onBannerAdShown(this);
        }
    }
}
