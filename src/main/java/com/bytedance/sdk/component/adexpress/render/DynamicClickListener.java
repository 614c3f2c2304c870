package com.bytedance.sdk.component.adexpress.render;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.ClickInfo;

/** Told of a click in a dynamic template: the view, the kind of click and its touch record. */
public interface DynamicClickListener {
    void onClick(View view, int type, ClickInfo info);
}
