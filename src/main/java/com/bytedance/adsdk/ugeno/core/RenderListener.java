package com.bytedance.adsdk.ugeno.core;

/**
 * What a template's render tells as it goes (core.webview.AdWebViewCallback): written from that implementer, with
 * the members it overrides for the render itself; the typed stages are adexpress.render.RenderStageListener's.
 */
public interface RenderListener {
    void onStart();

    void onRender();

    void onRenderUpdate();

    void onFinish();

    void onError(int code, String message);

    void onRenderResult(RenderResult result);

    void onDestroy();

    void onStateChange(int state);
}
