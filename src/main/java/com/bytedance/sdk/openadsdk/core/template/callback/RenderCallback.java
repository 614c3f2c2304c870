package com.bytedance.sdk.openadsdk.core.template.callback;

import com.bytedance.adsdk.ugeno.component.NodeHolder;

/**
 * Told how a template view comes about (core/ekn nativeview TouchClickHandler): the load of the template's data, under
 * the tag it was fetched with, then the render of its view.
 */
public interface RenderCallback {
    void onLoadStart(String tag);

    void onLoadSuccess(String tag);

    void onLoadFailed(int code, String message, String tag);

    void onRenderStart();

    void onRenderFailed(int code, String message);

    void onRenderSuccess(NodeHolder root);
}
