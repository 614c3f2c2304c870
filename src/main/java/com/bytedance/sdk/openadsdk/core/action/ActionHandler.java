package com.bytedance.sdk.openadsdk.core.action;

/**
 * A native ad's action handler, which the screen showing the ad sets on its click handler
 * (core.render.NativeAdRender.setActionHandler) and which goes with each click to core.ClickDispatcher.
 */
public interface ActionHandler {
}
