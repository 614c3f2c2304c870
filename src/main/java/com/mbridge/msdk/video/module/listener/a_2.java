package com.mbridge.msdk.video.module.listener;

/** A listener of the video module's events: an event code with its object. */
public interface a_2 {
    void a(int event, Object obj);
}
