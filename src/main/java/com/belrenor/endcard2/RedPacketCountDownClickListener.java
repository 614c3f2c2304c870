package com.belrenor.endcard2;

import android.view.View;

import com.belrenor.sdk.basead.ui.CloseImageView;

/**
 * A tap on the red packet's finished countdown: the countdown stands in the close button's place,
 * so the tap goes to that close button.
 */
public final class RedPacketCountDownClickListener implements View.OnClickListener {
    public final RedPacketController owner;

    public RedPacketCountDownClickListener(RedPacketController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CloseImageView closeView = owner.getCloseView();
        if (closeView != null) {
            closeView.performClick();
        }
    }
}
