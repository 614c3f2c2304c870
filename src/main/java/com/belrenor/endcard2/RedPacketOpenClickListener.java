package com.belrenor.endcard2;

import android.view.View;

/**
 * A tap on the red packet's open icon: it is logged as an end card click (as the video end card's
 * countdown tap is) and counts as a click on the end card's content view, the ad's view. A tap on
 * the video end card's video does the same (VideoPlayerClickListener).
 */
public class RedPacketOpenClickListener implements View.OnClickListener {
    public final BaseEndCardController owner;

    public RedPacketOpenClickListener(BaseEndCardController owner) {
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
