package com.belrenor.splash;

import android.view.View;

/** The close control's click: the user closes the splash (state 1). */
public final class AcSignals implements View.OnClickListener {
    public final AdRenderer renderer;

    public AcSignals(AdRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onClick(View view) {
        renderer.finish(1);
    }
}
