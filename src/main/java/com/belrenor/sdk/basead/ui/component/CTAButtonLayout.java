package com.belrenor.sdk.basead.ui.component;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A full-screen view's call-to-action area (sdk.basead.ui.BaseScreenATView.ctaView). A second end
 * card puts its close handling on the area's own close view when the area has one; nothing in the
 * part gives it one, so the end card falls back to the screen's close button.
 */
public class CTAButtonLayout extends RelativeLayout {
    public View subCloseView;

    public CTAButtonLayout(Context context) {
        super(context);
    }

    public View getSubCloseView() {
        return subCloseView;
    }
}
