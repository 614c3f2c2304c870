package com.bytedance.adsdk.ugeno.view.basic;

import android.content.Context;

import com.bytedance.adsdk.ugeno.component.NodeHolder;

/**
 * UGen's plain view widget: a node drawn as a bare View (its background and size come from the node's attributes).
 */
public class BasicViewWidget extends NodeHolder {

    public BasicViewWidget(Context context) {
        super(context);
    }
}
