package com.belrenor.sdk.basead.ui.animplayerview;

import android.content.Context;
import android.widget.ImageView;

import com.belrenor.sdk.basead.ui.animplayerview.viewpager.VpMainImgAnimatorView;

/**
 * An animated player whose picture is shown as the middle page of a pager
 * (view.ViewPagerBitmapCallback): once the picture of imageUrl is loaded, a VpMainImgAnimatorView
 * shows it between its neighbour pages and slides it in, over pagerBackgroundView, which gets the
 * picture blurred. A start asked for before that waits in pendingStart.
 */
public class ViewPagerAnimPlayerView extends BaseAnimPlayerView {
    public final ImageView pagerBackgroundView;
    public VpMainImgAnimatorView animatorView;
    public boolean pendingStart;

    public ViewPagerAnimPlayerView(Context context) {
        super(context);
        pagerBackgroundView = backgroundView;
    }

    /** Starts the picture's animation, or keeps the start for when the picture arrives. */
    public void start() {
        if (animatorView != null) {
            animatorView.start();
        } else {
            pendingStart = true;
        }
    }
}
