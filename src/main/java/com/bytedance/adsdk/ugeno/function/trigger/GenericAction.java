package com.bytedance.adsdk.ugeno.function.trigger;

import android.content.Context;

import com.bytedance.adsdk.ugeno.bjc.action.BaseAction;

/** A trigger that fires its listener whenever its event comes, whatever the event carries. */
public class GenericAction extends BaseAction {

    public GenericAction(Context context) {
        super(context);
    }

    @Override
    public boolean execute(Object... args) {
        if (listener != null) {
            listener.onAction(rootNode, name, actionInfo.getConfigs());
        }
        return false;
    }
}
