package com.bytedance.sdk.component.adexpress.dynamic.cache;

import com.bytedance.sdk.component.adexpress.dynamic.model.TemplateInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Templates kept in memory by resource key. Only the lookup is called in the tree; no file in it
 * stores a template yet, so a lookup finds none until the template loader does.
 */
public final class TemplateCacheStore {
    private static final Map<String, TemplateInfo> TEMPLATES = new ConcurrentHashMap<>();

    private TemplateCacheStore() {
    }

    public static TemplateInfo getTemplate(String key) {
        return key == null ? null : TEMPLATES.get(key);
    }
}
