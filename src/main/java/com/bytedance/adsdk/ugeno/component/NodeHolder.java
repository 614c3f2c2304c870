package com.bytedance.adsdk.ugeno.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.ViewLifecycleListener;
import com.bytedance.adsdk.ugeno.bjc_2;
import com.bytedance.adsdk.ugeno.core.RenderContext;
import com.bytedance.adsdk.ugeno.event.bus.EventRegistry;
import com.bytedance.adsdk.ugeno.function.event.LoadResult;
import com.bytedance.adsdk.ugeno.state.StateNotifier;
import com.bytedance.adsdk.ugeno.task.Task;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One node of a rendered UGen template: its view, its key (unique in the template) and the
 * data it was bound with, which its events read their values from. Nodes form the template's
 * tree; the root keeps the template's event channels and its load result. Actions change a
 * node's attributes (its bound data) and run the tasks its components put on it.
 * A widget (a node type that templates name, made from a context by its WidgetCreator) makes its
 * view in createView, takes its attributes through setAttribute and shows them in render.
 */
public class NodeHolder implements bjc_2, ViewLifecycleListener {
    private String key;
    protected View view;
    private final JSONObject config;
    protected Context context;
    /** What the host handed the template's rendering; set by the template's renderer. */
    protected RenderContext renderContext;
    /** Whether the node is drawn from an old template's attributes; set by the template's renderer. */
    protected boolean legacy;
    private final long startTime = System.currentTimeMillis();
    protected final List<NodeHolder> children = new ArrayList<>();
    private JSONObject template;
    private final Map<String, StateNotifier> stateNotifiers = new HashMap<>();
    private final Map<String, Task> tasks = new HashMap<>();
    private NodeHolder parent;
    private EventRegistry eventRegistry;
    private LoadResult loadResult;
    private boolean relayout;
    private boolean redraw;

    public NodeHolder(String key, View view, JSONObject config) {
        this.key = key;
        this.view = view;
        this.config = config;
    }

    /** A widget: its view is made when it is first rendered. */
    public NodeHolder(Context context) {
        this(null, null, new JSONObject());
        this.context = context;
    }

    public String getKey() {
        return key;
    }

    public View getView() {
        return view;
    }

    public JSONObject getConfig() {
        return config;
    }

    /** When the node was made, in System.currentTimeMillis() time. */
    public long getStartTime() {
        return startTime;
    }

    public void addChild(NodeHolder child) {
        if (child != null) {
            child.parent = this;
            children.add(child);
        }
    }

    /** The root of the tree the node given is in. */
    public NodeHolder getRoot(NodeHolder node) {
        NodeHolder root = node;
        while (root != null && root.parent != null) {
            root = root.parent;
        }
        return root;
    }

    /** The parent of the node given, or null for the root or a node outside this tree. */
    public NodeHolder findParent(NodeHolder node) {
        return node == null ? null : node.parent;
    }

    /** This node or the first of its descendants with the key, depth first; null if none. */
    public NodeHolder findById(String id) {
        if (TextUtils.equals(key, id)) {
            return this;
        }
        for (NodeHolder child : children) {
            NodeHolder found = child.findById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The template's channels, kept by the root of the tree. */
    public EventRegistry getEventRegistry() {
        NodeHolder root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        synchronized (root) {
            if (root.eventRegistry == null) {
                root.eventRegistry = new EventRegistry();
            }
            return root.eventRegistry;
        }
    }

    /** The listeners of the node's state by that name, made on first use. */
    public synchronized StateNotifier getStateNotifier(String name) {
        StateNotifier notifier = stateNotifiers.get(name);
        if (notifier == null) {
            notifier = new StateNotifier();
            stateNotifiers.put(name, notifier);
        }
        return notifier;
    }

    /** What loading the template gave its host, kept by the root of the tree. */
    public LoadResult getLoadResult() {
        NodeHolder root = getRoot(this);
        synchronized (root) {
            if (root.loadResult == null) {
                root.loadResult = new LoadResult();
            }
            return root.loadResult;
        }
    }

    public synchronized void putTask(String name, Task task) {
        tasks.put(name, task);
    }

    /** The task by that name a component put on the node, or null. */
    public synchronized Task getTask(String name) {
        return tasks.get(name);
    }

    /**
     * Sets one attribute of the node's bound data; applyAttributes shows it. The id attribute (the
     * key actions find a node by, as ChildAction and the triggers read it) is the node's key.
     */
    public void setAttribute(String key, String value) {
        if (config == null || key == null) {
            return;
        }
        if (key.equals(StringDecoder.decode(745))) {
            this.key = value;
        }
        try {
            config.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /** Whether the attributes set next change the node's size (relayout) or only its look (redraw). */
    public void setFlags(boolean relayout, boolean redraw) {
        this.relayout = relayout;
        this.redraw = redraw;
    }

    /** Shows the attributes set: the view is laid out again or redrawn as the flags say. */
    public void applyAttributes() {
        if (view == null) {
            return;
        }
        if (relayout) {
            view.requestLayout();
        }
        if (redraw || !relayout) {
            view.invalidate();
        }
    }

    /** The widget's view; a plain node draws nothing of its own. */
    public View createView() {
        return new View(context);
    }

    /** Makes the view on the first call, then shows the attributes set. */
    public void render() {
        if (view == null) {
            view = createView();
        }
        applyAttributes();
    }

    public boolean isLegacy() {
        return legacy;
    }

    /** The measure specs the view measures with: the parent's, unchanged. */
    @Override
    public int[] nb(int widthMeasureSpec, int heightMeasureSpec) {
        return new int[]{widthMeasureSpec, heightMeasureSpec};
    }

    @Override
    public void bme() {
    }

    /** The template JSON the node was made from (core.TemplateEngine sets it; a list widget renders its items from it). */
    public JSONObject getTemplate() {
        return template;
    }

    public void setTemplate(JSONObject template) {
        this.template = template;
    }

    public void setRenderContext(RenderContext renderContext) {
        this.renderContext = renderContext;
    }

    /** The width its view is laid out with, in px (wrap content until it has layout params). */
    public int getLayoutWidth() {
        return view == null || view.getLayoutParams() == null ? android.view.ViewGroup.LayoutParams.WRAP_CONTENT : view.getLayoutParams().width;
    }

    public int getLayoutHeight() {
        return view == null || view.getLayoutParams() == null ? android.view.ViewGroup.LayoutParams.WRAP_CONTENT : view.getLayoutParams().height;
    }

    @Override
    public void onViewAttached() {
    }

    @Override
    public void onViewDetached() {
    }

    /** The node's children, in template order. */
    public List<NodeHolder> getChildren() {
        return children;
    }

    /** The type the node's template names (the hidden type key core.TemplateEngine makes it by); "" for a node without one. */
    public String getType() {
        return template == null ? "" : template.optString(StringDecoder.decode(185));
    }

    /** This node or the first of its descendants of that type, depth first; null if none. */
    public NodeHolder findChildByName(String type) {
        if (TextUtils.equals(getType(), type)) {
            return this;
        }
        for (NodeHolder child : children) {
            NodeHolder found = child.findChildByName(type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Shows or hides the node's view (View.VISIBLE, GONE, ...); a node not yet drawn keeps none. */
    public void setVisibility(int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
