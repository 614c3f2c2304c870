package com.bytedance.sdk.component.adexpress.render;

import android.view.View;

/** Told how a dynamic render ended (DynamicRender.render): the view with its result, or the failure's code and message. */
public interface RenderCallback {
    void onRenderSuccess(View view, RenderResult result);

    void onRenderFail(int code, String message);
}
