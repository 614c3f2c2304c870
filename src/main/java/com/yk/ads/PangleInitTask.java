package com.yk.ads;

public class PangleInitTask {
    public Object callback;
    public PangleInitTask(android.content.Context p0, com.bytedance.sdk.openadsdk.api.init.PAGSdk.PAGInitCallback p1, String p2) {
    }
}
