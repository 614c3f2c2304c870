package com.bytedance.adsdk.ugeno.core;

import android.content.Context;
import android.view.ViewGroup;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.UgenoManager;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.util.ValueResolver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * UGen's template renderer (core/list JsonListWidget renders its items with it): a node of the type the template
 * names (the widget its registered creator makes, a plain node for an unknown type), its attributes resolved against
 * the data, rendered, then its children the same way, their views added into its view. The type sits under the same
 * hidden key as a UGen event's and component's type (DelayedDispatcher, Component); the attribute and child lists
 * have no key in the tree, so "attrs" and "children" are this class's own.
 */
public class ekn {
    private final Context context;
    private RenderContext renderContext;

    public ekn(Context context) {
        this.context = context;
    }

    /** What the host hands the rendering; each node made gets it. */
    public void nb(RenderContext renderContext) {
        this.renderContext = renderContext;
    }

    /** The node tree of the template with the data, under the parent given (null for a root); null for no template. */
    public NodeHolder nb(JSONObject template, JSONObject data, NodeHolder parent) {
        if (template == null) {
            return null;
        }
        WidgetCreator creator = UgenoManager.getInstance().getCreator(template.optString(StringDecoder.decode(185)));
        NodeHolder node = creator != null ? creator.create(context) : new NodeHolder(context);
        node.setTemplate(template);
        node.setRenderContext(renderContext);
        JSONObject attrs = template.optJSONObject("attrs");
        if (attrs != null) {
            for (Iterator<String> keys = attrs.keys(); keys.hasNext(); ) {
                String key = keys.next();
                node.setAttribute(key, ValueResolver.resolve(attrs.optString(key), data));
            }
        }
        node.render();
        if (parent != null) {
            parent.addChild(node);
        }
        JSONArray children = template.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++) {
            NodeHolder child = nb(children.optJSONObject(i), data, node);
            if (child != null && node.getView() instanceof ViewGroup && child.getView() != null) {
                ((ViewGroup) node.getView()).addView(child.getView());
            }
        }
        return node;
    }
}
