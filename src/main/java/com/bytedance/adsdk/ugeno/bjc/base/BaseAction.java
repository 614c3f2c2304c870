/*
 * Base for configured actions: the constructor copies type, name and params from an
 * ActionConfig.Item and takes an optional target id from the params. Subclasses implement execute,
 * and finish runs a follow-up ListenerAction when a target id is present. The nested ActionFactory
 * picks the concrete action through ActionRegistry, first by name and then by alias, and otherwise
 * falls back to DefaultAction.
 */
package com.bytedance.adsdk.ugeno.bjc.base;

import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.function.ActionAdapter;
import com.bytedance.adsdk.ugeno.function.ActionConfig;
import com.bytedance.adsdk.ugeno.function.ActionRegistry;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 动作管理器基类
 */
public abstract class BaseAction {
    protected String type;
    /**
     * Holds the config's name, and runSubAction passes it as the follow-up action's source name.
     */
    protected String viewId;
    protected String targetId;
    protected String sourceName;
    protected Map<String, String> params;
    protected NodeHolder engine;
    protected ActionConfig.Item config;
    /**
     * Built from thirteen decoded strings and public for other code; nothing in this class reads
     * it.
     */
    public static final HashSet<String> RESERVED_KEYS = new HashSet<>(Arrays.asList(
            StringDecoder.decode(6436), StringDecoder.decode(8439), StringDecoder.decode(88264),
            StringDecoder.decode(88265), StringDecoder.decode(6801), StringDecoder.decode(88266),
            StringDecoder.decode(6399), StringDecoder.decode(8454), StringDecoder.decode(8730),
            StringDecoder.decode(8732), StringDecoder.decode(88267),
            StringDecoder.decode(8729), StringDecoder.decode(88263)
    ));

    public BaseAction(NodeHolder engine, String sourceName, ActionConfig.Item config) {
        this.engine = engine;
        this.config = config;
        this.sourceName = sourceName;
        // Runs inside the constructor, before any subclass field initializers, so it may only set
        // fields declared here.
        parseConfig();
    }

    private void parseConfig() {
        // With a null config every parsed field stays null, so hasTarget is false and subclasses
        // must cope with null params.
        if (config == null) {
            return;
        }
        type = config.getType();
        viewId = config.getName();
        params = config.getParams();
        if (params != null && !params.isEmpty()) {
            // targetId stays null unless the params contain the decoded target key.
            if (params.containsKey(StringDecoder.decode(88268))) {
                targetId = params.get(StringDecoder.decode(88268));
            }
        }
    }

    public boolean hasTarget() {
        return !TextUtils.isEmpty(targetId);
    }

    /**
     * 执行动作
     */
    public abstract void execute();

    /**
     * 结束动作
     */
    public void finish() {
        // Subclasses that override finish, such as ChainAction, skip this follow-up unless they
        // call it themselves.
        runSubAction();
    }

    /**
     * 执行子动作
     */
    public void runSubAction() {
        // Builds a fresh config whose only param maps the listener id key to targetId, then
        // executes a ListenerAction at once; with no target nothing runs.
        if (hasTarget()) {
            ActionConfig.Item config = new ActionConfig.Item();
            config.setType(StringDecoder.decode(6221));
            config.setName(StringDecoder.decode(6585));
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(StringDecoder.decode(53), targetId);
            config.setParams(hashMap);
            ListenerAction action = new ListenerAction(engine, viewId, config);
            action.execute();
        }
    }

    public static class ActionFactory {
        public static BaseAction create(NodeHolder engine, String sourceName, ActionConfig.Item config) {
            if (config == null) {
                return null;
            }
            String name = config.getName();
            String type = config.getType();
            // An alias is tried only when the name has no adapter and the type is empty or differs
            // from one decoded type, so configs of that type never resolve by alias.
            ActionAdapter actionAdapter = ActionRegistry.get(name);
            if (actionAdapter == null) {
                if (TextUtils.isEmpty(config.getType())
                        || !TextUtils.equals(config.getType(), StringDecoder.decode(27221))) {
                    actionAdapter = ActionRegistry.get(config.getAlias());
                }
            }
            // A missing adapter and an adapter that returns null both give DefaultAction, so
            // create returns null only for a null config.
            if (actionAdapter == null) {
                return new DefaultAction(engine, sourceName, config);
            }
            BaseAction action = actionAdapter.create(engine, sourceName, config);
            if (action == null) {
                return new DefaultAction(engine, sourceName, config);
            }
            return action;
        }
    }
}
