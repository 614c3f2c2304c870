package com.bytedance.adsdk.ugeno.core;

import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.component.NodeHolder;

/** The host of a rendered template told of each touch on a node's view (TemplateEngine.setModel). */
public interface BaseModel {
    void onTouch(NodeHolder node, MotionEvent event);
}
