package com.bytedance.sdk.openadsdk.audio;

/** Told each time the page's host counts a click, with that click's number. */
public interface ClickListener {
    void onClick(int clickCount);
}
