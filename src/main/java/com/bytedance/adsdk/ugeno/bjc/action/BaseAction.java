/*
 * Holds the shared state of a UI event action and builds concrete actions from JSON. The factory
 * parses a JSON object into ActionInfo and picks a subclass, either directly or through
 * ActionRegistry. It then sets the root node and action info and calls loadConfig, which copies
 * params, name, key, category and type out of the config so subclasses can read them as fields in
 * execute. The factory never sets the listener, so callers supply it through setListener before
 * the shown subclasses report through listener.onAction.
 */
package com.bytedance.adsdk.ugeno.bjc.action;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.event.ActionFactory;
import com.bytedance.adsdk.ugeno.event.ActionInfo;
import com.bytedance.adsdk.ugeno.event.ActionListener;
import com.bytedance.adsdk.ugeno.event.ActionRegistry;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseAction {

    protected Context context;
    protected ActionListener listener;
    protected ActionInfo actionInfo;
    protected Map<String, String> params;
    protected NodeHolder rootNode;
    protected ActionInfo.Config actionConfig;
    protected String type;
    protected String name;
    protected String key;
    protected String category;

    public BaseAction(Context context) {
        this.context = context;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Needs setActionInfo to have been called first. When the config is null, the copied fields
     * keep their previous values, which are null on a fresh object.
     */
    public void loadConfig(){
        actionConfig = actionInfo.getConfig();
        if (actionInfo == null) {
            return;
        }
        actionConfig = actionInfo.getConfig();
        if (actionConfig == null) {
            return;
        }
        params = actionConfig.getParams();
        name = actionConfig.getName();
        key = actionConfig.getKey();
        category = actionConfig.getCategory();
        type = actionConfig.getType();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setActionInfo(ActionInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    public void setRootNode(NodeHolder rootNode) {
        this.rootNode = rootNode;
    }

    /**
     * Args are event-specific: the shown subclasses take a MotionEvent or raw values in args[0..].
     * What the boolean means varies by subclass, for example whether a touch was consumed.
     */
    public abstract boolean execute(Object... args);

    public String getType() {
        return type;
    }

    public ActionInfo getActionInfo() {
        return actionInfo;
    }

    public static class Factory2 {

        /**
         * Returns null when root or obj is null, when parsing yields no ActionInfo or no config,
         * or when no factory is registered under the chosen lookup name.
         */
        public static BaseAction create(Context context, NodeHolder root, JSONObject obj, JSONObject fnObj) {
            if (root == null || obj == null) {
                return null;
            }
            ActionInfo actionInfo = ActionInfo.parse(obj, fnObj);
            if (actionInfo == null) {
                return null;
            }
            ActionInfo.Config config = actionInfo.getConfig();
            if (config == null) {
                return null;
            }

            ActionFactory clickActions;

            // The config key chooses the route; one specific key maps straight to DispatchAction
            // without consulting the registry.
            String actionType = config.getKey();
            if (TextUtils.equals(actionType, StringDecoder.decode(6221))) {
                BaseAction action = new DispatchAction(context);
                action.setRootNode(root);
                action.setActionInfo(actionInfo);
                action.loadConfig();
                return action;
            }
            // Any other non-empty key, except one second specific value, looks up the factory by
            // config type. An empty key or that value looks it up by config name instead.
            if (!TextUtils.isEmpty(actionType) && !TextUtils.equals(actionType, StringDecoder.decode(27221))) {
                clickActions = ActionRegistry.getFactory(config.getType());
            }else{
                clickActions = ActionRegistry.getFactory(config.getName());
            }

            if (clickActions == null) {
                return null;
            }
            // Wiring follows the same order as the dispatch branch. loadConfig must come after
            // setActionInfo because it reads actionInfo.
            BaseAction action = clickActions.create(context);
            action.setRootNode(root);
            action.setActionInfo(actionInfo);
            action.loadConfig();
            return action;
        }
    }
}
