package com.belrenor.endcard2;

import android.view.View;

import com.belrenor.sdk.basead.ui.CloseImageView;

/**
 * A tap on the red packet's finished countdown: the countdown stands in the close button's place,
 * so the tap goes to that close button. The second end card's countdown does the same
 * (SecondEndCardCountDownClickListener).
 */
public class RedPacketCountDownClickListener implements View.OnClickListener {
    public final BaseEndCardController owner;

    public RedPacketCountDownClickListener(BaseEndCardController owner) {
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
