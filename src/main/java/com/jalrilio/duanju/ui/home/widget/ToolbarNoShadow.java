/*
 * Toolbar whose three constructors each clear its elevation and its outline provider, so it casts
 * no shadow; without an outline, the platform has no shape to draw a shadow from.
 */
package com.jalrilio.duanju.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class ToolbarNoShadow extends Toolbar {

    public ToolbarNoShadow(Context context) {
        super(context);
        disableShadow();
    }

    public ToolbarNoShadow(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableShadow();
    }

    public ToolbarNoShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        disableShadow();
    }

    private void disableShadow() {
        // 彻底禁用 Elevation 和 Outline
        setElevation(0f);
        setOutlineProvider(null);
    }
}
