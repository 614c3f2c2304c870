package com.belrenor.endcard2;

import android.view.View;

/**
 * A tap on the second end card that follows the video end card: it is logged as an end card click
 * and counts as a click on the end card's content view, the ad's view.
 */
public final class VideoSecondEndCardClickListener implements View.OnClickListener {
    public final EndCardClickListener outer;

    public VideoSecondEndCardClickListener(EndCardClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View view) {
        outer.owner.reportEvent(true);
        View adView = outer.owner.getContentView();
        if (adView != null) {
            adView.performClick();
        }
    }
}
