package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

/**
 * A click's values, as the click report sends them: EventReporter's click report (label 736, the ad, the click, the
 * tag, a flag, the extras and the source) takes it where AdWebViewClient hands its pending ClickEventModel, so it is
 * that model under the name AdWebView and the native renderers give it.
 */
public class ClickInfo extends ClickEventModel {

    public ClickInfo(JSONObject values) {
        super(values);
    }
}
