package com.bytedance.adsdk.ugeno.event;

import android.content.Context;

import com.bytedance.adsdk.ugeno.bjc.action.BaseAction;

/** Makes one kind of event action. */
public interface ActionFactory {
    BaseAction create(Context context);
}
