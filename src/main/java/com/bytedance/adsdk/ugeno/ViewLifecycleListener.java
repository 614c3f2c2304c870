package com.bytedance.adsdk.ugeno;

/** Told when a template's view is attached to and detached from its window. */
public interface ViewLifecycleListener {
    void onViewAttached();

    void onViewDetached();
}
