package com.bytedance.sdk.component.adexpress;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.ClickInfo;

/** Told of a click in an express template's page: the view, the kind of click and its touch record (BaseExpressView hands it to its click listener). */
public interface InteractionListener {
    void onInteract(View view, int action, ClickInfo info);
}
