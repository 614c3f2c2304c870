package com.bytedance.adsdk.ugeno.view.group;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.adsdk.ugeno.component.NodeHolder;

/**
 * UGen's group widget: a frame that holds its child nodes' views.
 */
public class ViewGroupWidget extends NodeHolder {

    public ViewGroupWidget(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return new FrameLayout(context);
    }
}
