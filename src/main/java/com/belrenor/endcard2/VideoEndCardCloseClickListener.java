package com.belrenor.endcard2;

import android.view.View;

import com.belrenor.sdk.basead.ui.CloseImageView;

/**
 * A tap on the countdown once the second end card shows (EndCardClickListener sets it): the
 * countdown stands in the close button's place, so the tap goes to that close button.
 */
public final class VideoEndCardCloseClickListener implements View.OnClickListener {
    public final EndCardClickListener outer;

    public VideoEndCardCloseClickListener(EndCardClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View view) {
        CloseImageView closeView = outer.owner.getCloseView();
        if (closeView != null) {
            closeView.performClick();
        }
    }
}
