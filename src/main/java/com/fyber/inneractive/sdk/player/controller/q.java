package com.fyber.inneractive.sdk.player.controller;

import com.fyber.inneractive.sdk.player.enums.b;

/**
 * The controller of the media player that plays a flow's video: its state (e), the video's length in
 * ms (c), the media files tried (d), whether it is muted (g), and b() which the flow calls once it
 * plays.
 */
public abstract class q {
    public b e;

    public abstract void b();

    public abstract int c();

    public abstract int d();

    public abstract boolean g();
}
