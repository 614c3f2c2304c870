package com.bytedance.sdk.component.adexpress.render;

/**
 * The stages of an express ad's render (core.webview.AdWebViewCallback): written from that implementer. The int
 * passed to a stage is the render type (3 picks the other label of each stage there).
 */
public interface RenderStageListener {
    void onLoadStart(int type);

    void onLoadFinish(int type);

    void onLayoutStart(int type);

    void onLayoutFinish(int type);

    void onRenderStart(int type);

    void onRenderFail(int type, int code, String message, boolean retrying);

    void onRenderInterrupted(int type);

    void onRenderSuccess();

    void onLoadResult(boolean hasError);

    void onTemplateReady();

    void onDataReady();

    void onViewReady();
}
