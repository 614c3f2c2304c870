package com.bytedance.sdk.openadsdk.core.template.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.adsdk.ugeno.component.NodeHolder;

/**
 * The template's video widget (registered under the type DynamicVideoView finds its video node by): a frame the
 * ad's video is put in.
 */
public class TickerWidget extends NodeHolder {

    public TickerWidget(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return new FrameLayout(context);
    }
}
