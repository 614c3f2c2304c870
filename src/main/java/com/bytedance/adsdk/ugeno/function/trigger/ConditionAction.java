package com.bytedance.adsdk.ugeno.function.trigger;

import android.content.Context;

import com.bytedance.adsdk.ugeno.bjc.action.BaseAction;

/** A trigger that fires its listener when its event's value holds: true, or a number other than 0. */
public class ConditionAction extends BaseAction {

    public ConditionAction(Context context) {
        super(context);
    }

    @Override
    public boolean execute(Object... args) {
        if (args == null || args.length == 0 || listener == null) {
            return false;
        }
        String value = String.valueOf(args[0]);
        boolean holds = Boolean.parseBoolean(value);
        if (!holds) {
            try {
                holds = Double.parseDouble(value) != 0;
            } catch (NumberFormatException ignored) {
            }
        }
        if (holds) {
            listener.onAction(rootNode, name, actionInfo.getConfigs());
        }
        return false;
    }
}
