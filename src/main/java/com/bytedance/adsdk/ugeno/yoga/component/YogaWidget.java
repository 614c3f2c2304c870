package com.bytedance.adsdk.ugeno.yoga.component;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.adsdk.ugeno.component.NodeHolder;

/**
 * UGen's box layout widget: its child nodes' views in a row, one after another.
 */
public class YogaWidget extends NodeHolder {

    public YogaWidget(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return new LinearLayout(context);
    }
}
