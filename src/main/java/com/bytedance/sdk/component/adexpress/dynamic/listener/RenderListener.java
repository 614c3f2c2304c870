package com.bytedance.sdk.component.adexpress.dynamic.listener;

import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;

/** Told the laid-out node tree of a dynamic template (TemplateLoader); null when nothing could be laid out. */
public interface RenderListener {
    void onRendered(LayoutNode root);
}
