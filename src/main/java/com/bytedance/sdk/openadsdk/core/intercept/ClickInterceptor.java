package com.bytedance.sdk.openadsdk.core.intercept;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.BaseModel;

/**
 * Takes a native ad's clicks in place of its click handler (core.render.NativeAdRender.interceptClick): the clicked
 * view, the click type and the touch's values.
 */
public interface ClickInterceptor {
    void onClickIntercepted(View clickView, int clickType, BaseModel model);
}
