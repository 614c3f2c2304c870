/*
 * Listens to the state notifier of a node found by id and fires its own listener when that state
 * starts or ends, filtered by a configured phase. execute reads the target id and phase from
 * params, looks the target up from the root node's parent and registers itself there. execute
 * returns false on every path, whether or not it registered.
 */
package com.bytedance.adsdk.ugeno.bjc.action;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.state.StateListener;
import com.bytedance.adsdk.ugeno.state.StateNotifier;

public class VisibilityAction extends BaseAction implements StateListener {

    /**
     * Chooses which callback fires: one value matches only onStateEnd, another only onStateStart,
     * and an empty or null value matches both.
     */
    private String requiredState;

    public VisibilityAction(Context context) {
        super(context);
    }

    @Override
    public void onStateEnd() {
        if (TextUtils.equals(requiredState, StringDecoder.decode(20215)) || TextUtils.isEmpty(requiredState)) {
            if (listener != null) {
                listener.onAction(rootNode, name, actionInfo.getConfigs());
            }
        }
    }

    @Override
    public void onStateStart() {
        if (TextUtils.equals(requiredState, StringDecoder.decode(5486)) || TextUtils.isEmpty(requiredState)) {
            if (listener != null) {
                listener.onAction(rootNode, name, actionInfo.getConfigs());
            }
        }
    }

    @Override
    public boolean execute(Object... args) {

        if (params != null && params.size() > 0) {
            String targetName = params.get(StringDecoder.decode(53));
            requiredState = params.get(StringDecoder.decode(1265));
            if (TextUtils.isEmpty(targetName)) {
                return false;
            }
            // The lookup starts from the node returned by findParent, not from the root node
            // itself. A null parent ends without registering.
            NodeHolder parent = rootNode.findParent(rootNode);
            if (parent != null) {
                if (parent.findById(targetName) == null) {
                    return false;
                }
                // The notifier is requested with the same id used for the lookup. A null notifier
                // leaves the action unregistered without any error.
                StateNotifier function = parent.findById(targetName).getStateNotifier(targetName);
                if (function != null) {
                    function.addListener(this);
                }
            } else {
                return false;
            }

        }
        return false;
    }
}
