package com.bytedance.sdk.openadsdk.core.webview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view an express ad's dynamic template is put in (DynamicVideoView's parent): it keeps why its UGen
 * template could not be had, which a render's failure message carries.
 */
public class ExpressContainerView extends FrameLayout {
    private String ugenTemplateErrorReason = "";

    public ExpressContainerView(Context context) {
        super(context);
    }

    public void setUgenTemplateErrorReason(String reason) {
        ugenTemplateErrorReason = reason == null ? "" : reason;
    }

    public String getUgenTemplateErrorReason() {
        return ugenTemplateErrorReason;
    }
}
