package com.bytedance.sdk.component.adexpress.dynamic.json;

import com.bytedance.sdk.component.adexpress.core.ActionCallback;
import com.bytedance.sdk.component.adexpress.dynamic.listener.RenderListener;

/** A loader of a dynamic template's layout: it lays out the request's template and tells its listener (TemplateLoader). */
public interface ErrorListener {
    void setListener(RenderListener listener);

    void load(ActionCallback request);
}
