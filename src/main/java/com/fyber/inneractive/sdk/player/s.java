package com.fyber.inneractive.sdk.player;

/** The ad spot's listener: c() is told once the video ad is ready to show. */
public interface s {
    void c();
}
