package com.bytedance.adsdk.ugeno.core;

import android.content.Context;

import com.bytedance.adsdk.ugeno.bjc.action.BaseAction;
import com.bytedance.adsdk.ugeno.component.NodeHolder;

import org.json.JSONObject;

/**
 * The action a template names in JSON, made for the node it runs on (core.event.DelayedDispatcher): the event action
 * that BaseAction.Factory2 makes of it, bound to the node's root. An action the registry does not know is none.
 */
public class ActionParams {
    private final BaseAction action;

    private ActionParams(BaseAction action) {
        this.action = action;
    }

    public static ActionParams parse(JSONObject json, NodeHolder holder) {
        if (holder == null || holder.getView() == null) {
            return new ActionParams(null);
        }
        Context context = holder.getView().getContext();
        return new ActionParams(BaseAction.Factory2.create(context, holder.getRoot(holder), json, null));
    }

    public BaseAction getAction() {
        return action;
    }
}
