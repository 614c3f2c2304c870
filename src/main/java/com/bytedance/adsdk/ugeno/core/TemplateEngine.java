package com.bytedance.adsdk.ugeno.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.UgenoManager;

import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.function.event.EventListener;
import com.bytedance.adsdk.ugeno.task.Task;
import com.bytedance.adsdk.ugeno.util.ValueResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UGen's template engine (core.express.video.DynamicVideoView, core/list JsonListWidget): builds a template's node
 * tree (a node of the type the template names, the widget its registered creator makes, a plain node for an
 * unknown type; its attributes resolved against the data, rendered, then its children the same way, their views
 * added into its view), binds data to it again, hands each touch on a node's view to the host and runs the
 * template's named tasks. The type sits under the same hidden key as a UGen event's and component's type
 * (DelayedDispatcher, Component); the attribute and child lists have no key in the tree, so "attrs" and "children"
 * are this class's own. A failure of the inflate or the bind is kept as an error, not thrown.
 */
public class TemplateEngine {
    private final Context context;
    private final List<String> errors = new ArrayList<>();
    private final Map<String, RenderParams> renderParams = new HashMap<>();
    private ActionListener actionListener;
    private BaseModel model;
    private Object playbackListener;
    private NodeHolder lastRoot;
    private RenderContext renderContext;

    public TemplateEngine(Context context) {
        this.context = context;
    }

    /** What the host hands the rendering; each node made gets it. */
    public void setRenderContext(RenderContext renderContext) {
        this.renderContext = renderContext;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setModel(BaseModel model) {
        this.model = model;
    }

    /** Kept for the template's video parts (nothing in the tree reads it back). */
    public void setPlaybackListener(Object playbackListener) {
        this.playbackListener = playbackListener;
    }

    public void putRenderParams(String name, RenderParams params) {
        renderParams.put(name, params);
    }

    /** The template's node tree, its attributes not yet bound to data; null (and an error kept) when it can't be made. */
    public NodeHolder inflate(JSONObject template) {
        return render(template, null, null);
    }

    /** Binds the data to the tree last inflated from the template it was made of. */
    public void bindData(JSONObject data) {
        NodeHolder root = lastRoot;
        if (root != null) {
            renderInto(data, root);
        }
    }

    /** The template's node tree bound to the data with the extra values added to it; null for no template. */
    public NodeHolder render(JSONObject template, JSONObject data, JSONObject extra) {
        JSONObject bound = data == null ? new JSONObject() : data;
        try {
            if (extra != null) {
                bound = new JSONObject(bound.toString());
                for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    bound.put(key, extra.get(key));
                }
            }
            NodeHolder root = build(template, bound, null);
            listenToTouches(root);
            lastRoot = root;
            return root;
        } catch (JSONException | RuntimeException e) {
            errors.add(String.valueOf(e));
            return null;
        }
    }

    private NodeHolder build(JSONObject template, JSONObject data, NodeHolder parent) {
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
            NodeHolder child = build(children.optJSONObject(i), data, node);
            if (child != null && node.getView() instanceof ViewGroup && child.getView() != null) {
                ((ViewGroup) node.getView()).addView(child.getView());
            }
        }
        return node;
    }

    /** Each node of the tree given takes its template's attributes resolved against the data, and is drawn again. */
    public void renderInto(JSONObject data, NodeHolder node) {
        if (node == null) {
            return;
        }
        try {
            bind(node, data == null ? new JSONObject() : data);
        } catch (RuntimeException e) {
            errors.add(String.valueOf(e));
        }
    }

    private void bind(NodeHolder node, JSONObject data) {
        JSONObject template = node.getTemplate();
        JSONObject attrs = template == null ? null : template.optJSONObject("attrs");
        if (attrs != null) {
            for (Iterator<String> keys = attrs.keys(); keys.hasNext(); ) {
                String key = keys.next();
                node.setAttribute(key, ValueResolver.resolve(attrs.optString(key), data));
            }
        }
        node.render();
        for (NodeHolder child : node.getChildren()) {
            bind(child, data);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void listenToTouches(final NodeHolder node) {
        if (node == null) {
            return;
        }
        View view = node.getView();
        if (view != null) {
            view.setOnTouchListener((v, event) -> {
                if (model != null) {
                    model.onTouch(node, event);
                }
                return false;
            });
        }
        for (NodeHolder child : node.getChildren()) {
            listenToTouches(child);
        }
    }

    /** Runs the task of that name on each node of the tree that has one (a task takes no arguments). */
    public void invokeMethod(NodeHolder root, String name, Object... args) {
        if (root == null) {
            return;
        }
        Task task = root.getTask(name);
        if (task != null) {
            task.run();
        }
        for (NodeHolder child : root.getChildren()) {
            invokeMethod(child, name, args);
        }
    }

    /** Tells the handler the host set for the event of that name on the template, if any, that the template is shown. */
    public void reportRender(NodeHolder root, String event) {
        EventListener listener = root == null ? null : root.getLoadResult().getListener(event);
        if (listener != null) {
            listener.onEvent(event);
        }
    }

    public boolean hasError() {
        return !errors.isEmpty();
    }

    public List<String> getErrors() {
        return errors;
    }
}
