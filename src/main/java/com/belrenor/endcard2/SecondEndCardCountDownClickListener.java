package com.belrenor.endcard2;

import android.view.View;

import com.belrenor.sdk.basead.ui.CloseImageView;

/**
 * A tap on the second end card's finished countdown: the countdown stands in the close button's
 * place, so the tap goes to that close button.
 */
public final class SecondEndCardCountDownClickListener implements View.OnClickListener {
    public final SecondEndCardController owner;

    public SecondEndCardCountDownClickListener(SecondEndCardController owner) {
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
