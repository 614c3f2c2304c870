package com.bytedance.sdk.openadsdk.activity.single;

/** The screen that shows a template (core.template.config.TouchTrackingView): its state goes into the template's data. */
public interface ActivityDelegate {
    ActivityState getState();
}
