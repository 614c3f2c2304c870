package com.belrenor.endcard;

import android.view.View;

/** The CTA bar's icon: it takes its click, so a tap on it is no click on the bar behind it. */
public final class CtaMaskClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
