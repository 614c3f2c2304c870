package com.bytedance.adsdk.ugeno.event;

import android.content.Context;

import com.bytedance.adsdk.ugeno.bjc.action.BaseAction;
import com.bytedance.adsdk.ugeno.bjc.action.ClickLimitAction;
import com.bytedance.adsdk.ugeno.bjc.action.CompareAction;
import com.bytedance.adsdk.ugeno.bjc.action.CountdownAction;
import com.bytedance.adsdk.ugeno.bjc.action.DragAction;
import com.bytedance.adsdk.ugeno.bjc.action.HoldAction;
import com.bytedance.adsdk.ugeno.bjc.action.LongPressAction;
import com.bytedance.adsdk.ugeno.bjc.action.ValueCheckAction;
import com.bytedance.adsdk.ugeno.bjc.action.VisibilityAction;

import java.util.HashMap;
import java.util.Map;

/**
 * The event actions by the type (or name) a template gives them. The names are this registry's
 * own: the template format that names them is not in the tree.
 */
public final class ActionRegistry {

    private static final Map<String, ActionFactory> FACTORIES = new HashMap<>();

    static {
        FACTORIES.put("click", new ActionFactory() {
            public BaseAction create(Context context) {
                return new ClickLimitAction(context);
            }
        });
        FACTORIES.put("tap", new ActionFactory() {
            public BaseAction create(Context context) {
                return new DragAction(context);
            }
        });
        FACTORIES.put("hold", new ActionFactory() {
            public BaseAction create(Context context) {
                return new HoldAction(context);
            }
        });
        FACTORIES.put("longPress", new ActionFactory() {
            public BaseAction create(Context context) {
                return new LongPressAction(context);
            }
        });
        FACTORIES.put("countdown", new ActionFactory() {
            public BaseAction create(Context context) {
                return new CountdownAction(context);
            }
        });
        FACTORIES.put("compare", new ActionFactory() {
            public BaseAction create(Context context) {
                return new CompareAction(context);
            }
        });
        FACTORIES.put("valueCheck", new ActionFactory() {
            public BaseAction create(Context context) {
                return new ValueCheckAction(context);
            }
        });
        FACTORIES.put("visibility", new ActionFactory() {
            public BaseAction create(Context context) {
                return new VisibilityAction(context);
            }
        });
    }

    private ActionRegistry() {
    }

    /** Null for an unknown or missing name. */
    public static ActionFactory getFactory(String name) {
        return name == null ? null : FACTORIES.get(name);
    }
}
