package com.belrenor.endcard2;

import android.view.View;

/**
 * A tap on the video end card's video: it is logged as an end card click and counts as a click on
 * the end card's content view, the ad's view (as the red packet's open icon does).
 */
public final class VideoPlayerClickListener implements View.OnClickListener {
    public final VideoEndCardController owner;

    public VideoPlayerClickListener(VideoEndCardController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.reportEvent(true);
        View adView = owner.getContentView();
        if (adView != null) {
            adView.performClick();
        }
    }
}
