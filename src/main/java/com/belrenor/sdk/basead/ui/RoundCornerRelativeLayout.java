package com.belrenor.sdk.basead.ui;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/** A layout whose content is clipped to rounded corners of the given radius (0: square). */
public class RoundCornerRelativeLayout extends RelativeLayout {
    public int radius;

    public RoundCornerRelativeLayout(Context context) {
        super(context);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), RoundCornerRelativeLayout.this.radius);
            }
        });
        setClipToOutline(radius > 0);
    }
}
