package com.bytedance.adsdk.ugeno.core;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

/** What a host hands a template's named part before it renders (TemplateEngine.putRenderParams): its data, context, template and layout. */
public class RenderParams {
    private Map<String, Object> data;
    private Context context;
    private JSONObject templateData;
    private JSONObject templateLayout;

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setTemplateData(JSONObject templateData) {
        this.templateData = templateData;
    }

    public void setTemplateLayout(JSONObject templateLayout) {
        this.templateLayout = templateLayout;
    }
}
