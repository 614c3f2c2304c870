package com.bytedance.sdk.openadsdk.feature.ad.action;

/**
 * A native ad's event handler, which the screen showing the ad sets on its click handler
 * (core.render.NativeAdRender.setEventHandler) and which goes with each click to core.ClickDispatcher.
 */
public interface EventHandler {
}
