package com.bytedance.sdk.openadsdk.core.template.callback;

import com.bytedance.adsdk.ugeno.component.NodeHolder;

/** Told once how a template's render ended (core/ekn NativeViewLoader, icm.nb): its root node, or the failure's code and message. */
public interface ActionListener {
    void onRenderFailed(int code, String message);

    void onRenderSuccess(NodeHolder root);
}
