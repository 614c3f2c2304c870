package com.bytedance.sdk.openadsdk.core.widget.web;

/** The owner of a page's view, told through release() that the view may be handed back. */
public interface LoadResult {
    void release();
}
