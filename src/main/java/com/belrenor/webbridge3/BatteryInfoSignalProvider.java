package com.belrenor.webbridge3;

import android.view.View;

/** The expanded MRAID page's close button: it dismisses the dialog (DismissListener then releases the page). */
public final class BatteryInfoSignalProvider implements View.OnClickListener {
    public final ExpandDialog owner;

    public BatteryInfoSignalProvider(ExpandDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
