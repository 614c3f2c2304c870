package com.bytedance.adsdk.ugeno;

import android.content.Context;

import com.bytedance.adsdk.ugeno.core.WidgetCreator;
import com.bytedance.adsdk.ugeno.core.WidgetProvider;
import com.bytedance.adsdk.ugeno.function.ActionAdapter;
import com.bytedance.adsdk.ugeno.function.ActionRegistry;
import com.bytedance.adsdk.ugeno.function.ErrorListener;
import com.bytedance.adsdk.ugeno.function.FunctionSource;
import com.bytedance.adsdk.ugeno.function.LogUtil2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The template engine's one registry: the widget types the host registers, by the type name a
 * template gives, and the image loader that widgets load their pictures through.
 */
public class UgenoManager {
    private static final UgenoManager INSTANCE = new UgenoManager();

    private final Map<String, WidgetCreator> creators = new HashMap<>();
    private volatile ImageLoader imageLoader;

    public static UgenoManager getInstance() {
        return INSTANCE;
    }

    /** Adds the provider's widget types (a later one of the same name replaces the earlier) and keeps the loader. */
    public void registerWidgets(Context context, WidgetProvider provider, ImageLoader loader) {
        this.imageLoader = loader;
        List<WidgetCreator> list = provider == null ? null : provider.getWidgetCreators();
        if (list == null) {
            return;
        }
        synchronized (creators) {
            for (WidgetCreator creator : list) {
                if (creator != null && creator.getType() != null) {
                    creators.put(creator.getType(), creator);
                }
            }
        }
    }

    /** Registers the host's triggers, each under its name. */
    public void registerTriggers(ErrorListener provider) {
        List<LogUtil2> list = provider == null ? null : provider.getTriggerCreators();
        if (list == null) {
            return;
        }
        for (LogUtil2 creator : list) {
            if (creator != null) {
                com.bytedance.adsdk.ugeno.event.ActionRegistry.register(creator.getName(), creator);
            }
        }
    }

    /** Registers the host's actions, each under its function name. */
    public void registerActions(FunctionSource provider) {
        List<ActionAdapter> list = provider == null ? null : provider.getFunctions();
        if (list == null) {
            return;
        }
        for (ActionAdapter adapter : list) {
            ActionRegistry.register(adapter);
        }
    }

    /** An extension adds its template functions the same way. */
    public void registerExtension(FunctionSource extension) {
        registerActions(extension);
    }

    /** The creator of a node type's widget, or null for an unknown type. */
    public WidgetCreator getCreator(String type) {
        synchronized (creators) {
            return type == null ? null : creators.get(type);
        }
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
