package com.bytedance.sdk.component.adexpress.core;

import com.bytedance.sdk.component.adexpress.dynamic.render.RenderTimeout;
import com.bytedance.sdk.openadsdk.core.express.video.RenderMonitor;

import org.json.JSONObject;

/**
 * The render request of a dynamic template as the measuring code reads it: the request's type,
 * the close button's position offset, its style name and caption, and whether it can be closed.
 * The renderer that fills it is not in the tree; a plain request has no type and no caption.
 */
public class ActionCallback {
    private String type;
    private int position;
    private String styleName;
    private String caption;
    private boolean closable;
    // Read by the dynamic widgets (plain): whether media shows, whether the ad has a
    // video, the text a compact text widget shows, and the request's extra data.
    private boolean mediaEnabled;
    private boolean video;
    private String displayText;
    private String extraData;
    // Read by the template page's client (TemplateWebViewClient, plain): whether a script is put into the
    // page when it starts, and that script.
    private boolean injectEnabled;
    private String injectScript;
    // Read by the dynamic layout's loader (TemplateLoader, plain): the template and the
    // ad's data, the display's density, the layout's mode and whether it is laid out on the
    // caller's thread (1) or on the SDK's pool.
    private JSONObject data;
    private double density;
    private int mode;
    private int loadType;
    // Read by the express template's page render (BaseExpressView, plain): the pool
    // scene its WebView is taken from, whether it is the secondary pool, the scene's type and the
    // argument its script is called with, and the render's stage record.
    private String sceneKey;
    private boolean secondaryPool;
    private int sceneType;
    private String jsArgument;
    private final RenderMonitor renderTracker = new RenderMonitor();
    // Read by the countdown label (dynamicview qqv, plain): whether the ad counts down
    // and the template's id, checked as DynamicVideoView checks its render context's.
    private boolean countdownMode;
    private String templateId;

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getCaption() {
        return caption;
    }

    public boolean isClosable() {
        return closable;
    }

    public boolean isMediaEnabled() {
        return mediaEnabled;
    }

    public boolean hasVideo() {
        return video;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getExtraData() {
        return extraData;
    }

    public boolean isInjectEnabled() {
        return injectEnabled;
    }

    public String getInjectScript() {
        return injectScript;
    }

    public JSONObject getData() {
        return data;
    }

    public double getDensity() {
        return density;
    }

    public int getMode() {
        return mode;
    }

    public int getLoadType() {
        return loadType;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setDensity(double density) {
        this.density = density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public String getSceneKey() {
        return sceneKey;
    }

    public boolean useSecondaryPool() {
        return secondaryPool;
    }

    public int getSceneType() {
        return sceneType;
    }

    public String getJsArgument() {
        return jsArgument;
    }

    public RenderMonitor getRenderTracker() {
        return renderTracker;
    }

    /** The time a render may take before it fails (TimeoutHandler), in ms: the SDK's render timeout. */
    public int getRenderTimeout() {
        return (int) RenderTimeout.getTimeout();
    }

    public void setSceneKey(String sceneKey) {
        this.sceneKey = sceneKey;
    }

    public void setSecondaryPool(boolean secondaryPool) {
        this.secondaryPool = secondaryPool;
    }

    public boolean isCountdownMode() {
        return countdownMode;
    }

    public String getTemplateId() {
        return templateId;
    }
}
