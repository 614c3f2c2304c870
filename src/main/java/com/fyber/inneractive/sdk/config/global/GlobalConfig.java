package com.fyber.inneractive.sdk.config.global;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.global.features.BaseFeature;
import com.fyber.inneractive.sdk.config.global.features.UnitTimeoutFeature;
import com.fyber.inneractive.sdk.config.global.features.h;
import com.fyber.inneractive.sdk.config.global.features.v;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The features of one request. Each feature reads the base values of the config entry under its
 * key; every rule of that entry whose conditions all match the request's signals adds its
 * highest-priority item as a provider, which wins over the base values.
 */
public final class GlobalConfig {
    public final HashMap features = new HashMap();

    public GlobalConfig(BaseFeature... defaults) {
        for (BaseFeature feature : defaults) {
            features.put(feature.getClass(), feature);
        }
    }

    /** The rule items selected for this request, one {feature key: rule name: item name} object each, sent with its events. */
    public final JSONArray toJsonArray() {
        JSONArray selected = new JSONArray();
        for (Object value : features.values()) {
            BaseFeature feature = (BaseFeature) value;
            for (Object rule : feature.providers.keySet()) {
                try {
                    selected.put(new JSONObject().put(feature.key, new JSONObject().put((String) rule, ((ConfigItem) feature.providers.get(rule)).name)));
                } catch (Exception ignored) {
                }
            }
        }
        return selected;
    }

    /** A request's config with the features the SDK's flows read (the set a video spot makes). */
    public static GlobalConfig create() {
        return new GlobalConfig(new UnitTimeoutFeature(), new h(), new v());
    }

    /**
     * Takes each feature's rules, in place, from the remote config root that the SDK's config cache keeps as text under
     * ConfigCacheSerializer's key. Nothing in the tree fetches that root yet: without one each feature keeps its base
     * values. The auction's request has no ids to match the rules' conditions against.
     */
    public final void load(boolean fromCache, String spotId) {
        ConfigCacheSerializer serializer = new ConfigCacheSerializer();
        Object text = IAConfigManager.instance.configCache.values.get(serializer.getCacheKey());
        if (!(text instanceof String)) {
            return;
        }
        try {
            GlobalConfig selected = select((ConfigRoot) serializer.deserialize((String) text), new AdiSignalProvider(null, null, null));
            features.clear();
            features.putAll(selected.features);
        } catch (Exception ignored) {
        }
    }

    public final BaseFeature getFeature(Class type) {
        return (BaseFeature) features.get(type);
    }

    public final GlobalConfig select(ConfigRoot root, AdiSignalProvider signals) {
        GlobalConfig selected = new GlobalConfig();
        for (Object value : features.values()) {
            BaseFeature feature = ((BaseFeature) value).copy();
            ConfigEntry entry = root == null ? null : (ConfigEntry) root.groups.get(feature.key);
            if (entry != null) {
                feature.reader = entry.reader;
                for (Object r : entry.values.values()) {
                    RuleGroup rule = (RuleGroup) r;
                    feature.extras.put(rule.ruleName, rule);
                    ConfigItem item = matches(rule, signals) ? top(rule) : null;
                    if (item != null) {
                        feature.providers.put(rule.ruleName, item);
                    }
                }
            }
            selected.features.put(feature.getClass(), feature);
        }
        return selected;
    }

    private static boolean matches(RuleGroup rule, AdiSignalProvider signals) {
        Iterator it = rule.conditions.iterator();
        while (it.hasNext()) {
            if (!((ConfigCondition) it.next()).matches(signals)) {
                return false;
            }
        }
        return true;
    }

    private static ConfigItem top(RuleGroup rule) {
        ConfigItem best = null;
        for (Object o : rule.items) {
            ConfigItem item = (ConfigItem) o;
            if (best == null || item.priority > best.priority) {
                best = item;
            }
        }
        return best;
    }
}
