package com.bytedance.sdk.component.adexpress.render;

/** Told the result a template's page reports when it has rendered (BaseExpressView). */
public interface RenderResultListener {
    void onRenderResult(RenderResult result);
}
