/*
 * Builds a scrolling list from a template tree. Attributes set the item data array, a layout mode
 * and the orientation, and render() passes these to a RecyclerContainer before filling it. In mode
 * 1 each child node is rendered once as its own item. In any other mode the first child serves as
 * a template and is rendered once for every JSON object in the data array, with that object
 * written into the node's shared config before each render. Every rendered node goes to
 * RecyclerContainer.addItem, which stores it and refreshes the adapter.
 */
package com.bytedance.sdk.openadsdk.core.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.SigL360;
import com.bytedance.adsdk.ugeno.core.TemplateEngine;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.core.ViewComponent;
import com.bytedance.adsdk.ugeno.util.ParseUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonListWidget extends ViewComponent<RecyclerContainer> {

    /**
     * Parsed from the attribute named by SigL360.d(42396), with null as the parser's fallback;
     * renderJsonItems does nothing while it is null.
     */
    private JSONArray items;
    /**
     * 1 makes RecyclerContainer.setOrientation choose a vertical list; 0 gives a horizontal one.
     */
    private int orientation = 0;
    /**
     * 1 renders every child as its own item; any other value makes the first child a template
     * repeated per data entry.
     */
    private int layoutMode = 0;

    public JsonListWidget(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        try {
            RecyclerContainer recyclerContainer = new RecyclerContainer(context);
            // Registering the widget as listener makes the container forward its attach, detach,
            // size, layout and measure callbacks here.
            recyclerContainer.setListener(this);
            return recyclerContainer;
        } catch (Throwable e) {
            // render() checks the view type, so with this fallback it stops after super.render()
            // and shows no list.
            return new View(context);
        }
    }

    @Override
    public void addChild(NodeHolder child) {
        // Nulls are rejected here, so children.get(0) in renderJsonItems never yields a null
        // template.
        if (child == null) return;
        children.add(child);
    }

    @Override
    public void addChild(NodeHolder child, ViewGroup.LayoutParams params) {
        // The params are ignored; item sizes come from each node's own layout width and height in
        // RecyclerContainer.
        if (child == null) return;
        children.add(child);
    }

    @Override
    public void setAttribute(String name, String value) {
        super.setAttribute(name, value);
        // The base class sees every attribute first, so an empty name only skips the list-specific
        // handling.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        if (name.equals(SigL360.d(42396))) {
            items = ParseUtils.parseJsonArray(value, (JSONArray) null);
        } else if (name.equals(SigL360.d(42397))) {
            layoutMode = ParseUtils.parseInt(value, 0);
        } else if (name.equals(SigL360.d(5383))) {
            // TextUtils.equals accepts null, so a missing value simply falls back to 0.
            if (TextUtils.equals(value, SigL360.d(8620))) {
                orientation = 1;
            } else {
                orientation = 0;
            }
        }

    }

    @Override
    public void render() {
        super.render();

        if (!(super.view instanceof RecyclerContainer)) return;

        // Installs a new layout manager on every render, before any item is added; applySize
        // copies this node's layout width and height onto the inner RecyclerView.
        super.view.setOrientation(orientation);
        super.view.applySize(this);

        if (layoutMode == 1) {
            renderEachItem();
        } else {
            renderJsonItems();
        }

    }

    private void renderJsonItems() {
        if (children != null && !children.isEmpty()) {
            JSONObject itemJson = null;
            NodeHolder template = children.get(0);

            // items 数据不存在 不继续
            if (items == null) return;
            // Each entry gets a fresh TemplateEngine sharing renderContext; for a two-object array
            // the same template renders twice, the second time with the config key overwritten by
            // the second object.
            for (int i = 0; i < items.length(); i++) {
                TemplateEngine renderer = new TemplateEngine(context);
                renderer.setRenderContext(renderContext);

                try {
                    itemJson = items.optJSONObject(i);
                    // 无效 skip
                    if (itemJson == null) continue;
                    // The node's data is shared: each item overwrites the same key before rendering. An item
                    // holding the nested array binds that array instead of itself.
                    if (itemJson.has(SigL360.d(42394))) {
                        getConfig().put(SigL360.d(42395), itemJson.optJSONArray(SigL360.d(42394)));
                    } else {
                        getConfig().put(SigL360.d(42395), itemJson);
                    }

                    // render Item
                    NodeHolder child = renderer.render(template.getTemplate(), getConfig(), null);
                    super.view.addItem(child);
                } catch (Throwable e) {
                    // an item that fails to render is skipped
                }
            }
        }
    }

    private void renderEachItem() {
        // 循环每一个加item item就是 子view
        for (int i = 0; i < children.size(); i++) {
            NodeHolder nodeHolder = children.get(i);
            if (nodeHolder == null) continue;

            // Children render against the unchanged config, so they all see the same data; unlike
            // renderJsonItems there is no catch, so a render failure escapes render().
            TemplateEngine renderer = new TemplateEngine(context);
            renderer.setRenderContext(renderContext);

            // render item
            NodeHolder child = renderer.render(nodeHolder.getTemplate(), getConfig(), null);

            super.view.addItem(child);
        }

    }


}
