package com.mbridge.msdk.video.bt.component;

import com.mbridge.msdk.video.bt.module.MBridgeBTVideoView;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The video views a page made through the BT component (a_2), by instance id: a_2 registers each video view it makes
 * and drops it when the page's views are destroyed.
 */
public class b {
    private static final b INSTANCE = new b();
    private final ConcurrentHashMap<String, MBridgeBTVideoView> videoViews = new ConcurrentHashMap<>();

    private b() {
    }

    public static b a() {
        return INSTANCE;
    }

    public void a(String instanceId, MBridgeBTVideoView view) {
        if (instanceId != null && view != null) {
            videoViews.put(instanceId, view);
        }
    }

    public void a(String instanceId) {
        if (instanceId != null) {
            videoViews.remove(instanceId);
        }
    }
}
