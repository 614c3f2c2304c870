package com.bytedance.adsdk.ugeno;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.bytedance.adsdk.ugeno.component.NodeHolder;

/**
 * UGen's scroll widget: a ScrollView around its child node's view.
 */
public class ScrollContainerWidget extends NodeHolder {

    public ScrollContainerWidget(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return new ScrollView(context);
    }
}
