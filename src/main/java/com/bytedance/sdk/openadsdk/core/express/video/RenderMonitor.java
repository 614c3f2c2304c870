package com.bytedance.sdk.openadsdk.core.express.video;

import java.util.LinkedHashMap;
import java.util.Map;

/** When each stage of a dynamic render happened (AdContainerView's monitors), by stage, and the state it reached. */
public class RenderMonitor {
    private final Map<String, Long> stages = new LinkedHashMap<>();
    private int renderState;
    private boolean fromPool;

    private synchronized void mark(String stage) {
        stages.put(stage, System.currentTimeMillis());
    }

    public void markRenderStart() {
        mark("render_start");
    }

    public void markInflateEnd() {
        mark("inflate_end");
    }

    public void markBindStart() {
        mark("bind_start");
    }

    public void onParseEnd() {
        mark("parse_end");
    }

    public void onRenderEnd() {
        mark("render_end");
    }

    /** A full-screen render succeeded (TimeoutHandler). */
    public void onRenderSuccess() {
        mark("render_success");
    }

    public void setRenderState(int state) {
        renderState = state;
    }

    public int getRenderState() {
        return renderState;
    }

    public synchronized Map<String, Long> getStages() {
        return new LinkedHashMap<>(stages);
    }

    /** The page render resized its view (BaseExpressView). */
    public void onResize() {
        mark("resize");
    }

    /** Whether the page's WebView came from the pool. */
    public void setFromPool(boolean fromPool) {
        this.fromPool = fromPool;
    }

    public boolean isFromPool() {
        return fromPool;
    }
}
