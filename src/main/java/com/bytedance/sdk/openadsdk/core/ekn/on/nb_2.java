package com.bytedance.sdk.openadsdk.core.ekn.on;

import com.bytedance.adsdk.ugeno.core.RenderListener;
import com.bytedance.sdk.component.adexpress.core.ActionCallback;

/**
 * An express ad's render request with the listener that records its outcome (written from
 * core.ekn.widget.TimeoutHandler, which hands wc() the result's code and message; the tree's
 * recorder is core.webview.AdWebViewCallback).
 */
public class nb_2 extends ActionCallback {
    private final RenderListener renderListener;

    public nb_2(RenderListener renderListener) {
        this.renderListener = renderListener;
    }

    public RenderListener wc() {
        return renderListener;
    }
}
