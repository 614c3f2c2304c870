package com.bytedance.adsdk.ugeno.core;

import android.content.Context;

import com.bytedance.adsdk.ugeno.component.NodeHolder;

/** Makes the widget of one node type that templates name. */
public abstract class WidgetCreator {
    private final String type;

    public WidgetCreator(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public abstract NodeHolder create(Context context);
}
