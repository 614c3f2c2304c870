package com.bytedance.sdk.openadsdk.core.express.video;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

/**
 * The view an express ad is drawn into, with the size (in dp) its slot asked for, and what its dynamic template
 * renders from (DynamicVideoView's render context): the template's id, JSON and data, and the render's monitors.
 * Nothing in the tree turns on its countdown mode, pre-render or player settings, so they answer off and empty.
 */
public class AdContainerView extends FrameLayout {
    private final float expectedWidth;
    private final float expectedHeight;

    public AdContainerView(Context context, float expectedWidth, float expectedHeight) {
        super(context);
        this.expectedWidth = expectedWidth;
        this.expectedHeight = expectedHeight;
    }

    public float getExpectedWidth() {
        return expectedWidth;
    }

    public float getExpectedHeight() {
        return expectedHeight;
    }

    private String templateId;
    private JSONObject templateJson;
    private JSONObject dataJson;
    private final RenderMonitor renderMonitor = new RenderMonitor();
    private final RenderMonitor fullScreenMonitor = new RenderMonitor();

    /** The template the ad is drawn with: its id, its JSON and the data bound to it. */
    public void setTemplate(String templateId, JSONObject templateJson, JSONObject dataJson) {
        this.templateId = templateId;
        this.templateJson = templateJson;
        this.dataJson = dataJson;
    }

    public String getTemplateId() {
        return templateId;
    }

    public JSONObject getTemplateJson() {
        return templateJson;
    }

    public JSONObject getDataJson() {
        return dataJson;
    }

    public RenderMonitor getRenderMonitor() {
        return renderMonitor;
    }

    /** The monitor of a full-screen template's render (FullScreenAdConfig), apart from the other renders'. */
    public RenderMonitor getFullScreenMonitor() {
        return fullScreenMonitor;
    }

    public boolean isCountdownMode() {
        return false;
    }

    public boolean isPreRendered() {
        return false;
    }

    public Map<String, String> getPlayerMeta() {
        return Collections.emptyMap();
    }

    public String getPlayerSettings() {
        return null;
    }
}
