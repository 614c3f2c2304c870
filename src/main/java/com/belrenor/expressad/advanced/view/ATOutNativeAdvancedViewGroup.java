package com.belrenor.expressad.advanced.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.belrenor.provider.AdViewProvider;

/**
 * The native advanced ad's outermost view, the one the developer places on screen
 * (advanced.NativeAdvancedController.outerView). It holds the ad view and knows its owner.
 */
public class ATOutNativeAdvancedViewGroup extends FrameLayout {
    public AdViewProvider provider;

    public ATOutNativeAdvancedViewGroup(Context context) {
        super(context);
    }

    public void setProvider(AdViewProvider provider) {
        this.provider = provider;
    }
}
