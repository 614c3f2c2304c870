package com.bytedance.adsdk.ugeno.event;

import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.bjc.action.DragAction;
import com.bytedance.adsdk.ugeno.component.NodeHolder;

/** Takes a tap action's touches in its place; true when it handled the touch. */
public interface TouchInterceptor {
    boolean intercept(NodeHolder node, MotionEvent event, ActionListener listener, DragAction action);
}
