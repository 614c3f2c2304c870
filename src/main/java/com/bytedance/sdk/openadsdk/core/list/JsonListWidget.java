package com.bytedance.sdk.openadsdk.core.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.SigL360;
import com.bytedance.adsdk.ugeno.core.ekn;
import com.bytedance.adsdk.ugeno.feh.hkl;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * List widget that renders nodes into a RecyclerContainer, either one per JSON item through the
 * first child as template, or one per declared child.
 */
public class JsonListWidget extends com.bytedance.adsdk.ugeno.feh.nb<RecyclerContainer> {

    private JSONArray items;
    private int orientation = 0;
    private int layoutMode = 0;

    public JsonListWidget(Context context) {
        super(context);
    }

    @Override
    public View nb() {
        // If the container cannot be built, a plain View is used and feh skips all list work.
        try {
            RecyclerContainer recyclerContainer = new RecyclerContainer(feh_3);
            bme_3 = recyclerContainer;
            recyclerContainer.setListener(this);
        } catch (Throwable e) {
            bme_3 = new View(feh_3);
        }
        return bme_3;
    }

    /**
     * Children are only collected as templates, not attached; they are rendered in feh.
     */
    @Override
    public void nb(hkl child) {
        if (child == null) return;
        nb_4.add(child);
    }

    @Override
    public void nb(hkl child, ViewGroup.LayoutParams params) {
        // The layout params are ignored, just as in the single-argument form.
        if (child == null) return;
        nb_4.add(child);
    }

    @Override
    public void nb(String name, String value) {
        super.nb(name, value);
        if (TextUtils.isEmpty(name)) {
            return;
        }

        if (name.equals(SigL360.d(42396))) {
            items = com.bytedance.adsdk.ugeno.uym.feh.nb(value, (JSONArray) null);
        } else if (name.equals(SigL360.d(42397))) {
            // Only 1 renders each child; any other value, including an unparseable one (default
            // 0), renders from items.
            layoutMode = com.bytedance.adsdk.ugeno.uym.hkl.nb(value, 0);
        } else if (name.equals(SigL360.d(5383))) {
            // Only this value gives vertical; anything else, including null, keeps horizontal.
            if (TextUtils.equals(value, SigL360.d(8620))) {
                orientation = 1;
            } else {
                orientation = 0;
            }
        }

    }

    @Override
    public void feh() {
        super.feh();

        if (!(bme_3 instanceof RecyclerContainer)) return;

        ((RecyclerContainer) bme_3).setOrientation(orientation);
        ((RecyclerContainer) bme_3).applySize(this);

        if (layoutMode == 1) {
            renderEachItem();
        } else {
            renderJsonItems();
        }

    }

    private void renderJsonItems() {
        if (nb_4 != null && !nb_4.isEmpty()) {
            JSONObject itemJson = null;
            // Only the first child serves as template; the rest are unused in this mode.
            hkl<View> template = nb_4.get(0);

            // items 数据不存在 不继续
            if (items == null) return;
            for (int i = 0; i < items.length(); i++) {
                ekn renderer = new ekn(feh_3);
                renderer.nb(rp);

                try {
                    itemJson = items.optJSONObject(i);
                    // 无效 skip
                    if (itemJson == null) continue;
                    // bjc_3 is shared: each item overwrites the same key before rendering. An item
                    // holding the nested array binds that array instead of itself.
                    if (itemJson.has(SigL360.d(42394))) {
                        bjc_3.put(SigL360.d(42395), itemJson.optJSONArray(SigL360.d(42394)));
                    } else {
                        bjc_3.put(SigL360.d(42395), itemJson);
                    }

                    // render Item
                    hkl<View> child = renderer.nb(template.yv(), bjc_3, null);
                    ((RecyclerContainer) bme_3).addItem(child);
                } catch (Throwable e) {
                    // an item that fails to render is skipped
                }
            }
        }
    }

    private void renderEachItem() {
        // 循环每一个加item item就是 子view
        for (int i = 0; i < nb_4.size(); i++) {
            hkl<View> nodeHolder = nb_4.get(i);
            if (nodeHolder == null) continue;

            ekn renderer = new ekn(feh_3);
            renderer.nb(rp);

            // render item
            hkl<View> child = renderer.nb(nodeHolder.yv(), bjc_3, null);

            ((RecyclerContainer) bme_3).addItem(child);
        }

    }


}
