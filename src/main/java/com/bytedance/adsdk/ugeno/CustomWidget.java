package com.bytedance.adsdk.ugeno;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.adsdk.ugeno.component.NodeHolder;

/**
 * UGen's custom widget: an empty frame the host puts its own view into.
 */
public class CustomWidget extends NodeHolder {

    public CustomWidget(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return new FrameLayout(context);
    }
}
