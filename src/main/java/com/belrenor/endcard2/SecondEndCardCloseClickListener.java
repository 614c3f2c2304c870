package com.belrenor.endcard2;

import android.view.View;

/**
 * A tap on the close view over the second end card: the end card is done, so the area it was drawn
 * into (render hands it in) is hidden and its holder hears that no end card shows.
 */
public final class SecondEndCardCloseClickListener implements View.OnClickListener {
    public final SecondEndCardController owner;
    public final View contentView;

    public SecondEndCardCloseClickListener(SecondEndCardController owner, View contentView) {
        this.owner = owner;
        this.contentView = contentView;
    }

    @Override
    public final void onClick(View view) {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        if (owner.viewHolder != null) {
            owner.viewHolder.setEndCardShowing(false);
        }
    }
}
