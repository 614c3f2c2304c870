package com.fyber.inneractive.sdk.player;

import com.fyber.inneractive.sdk.player.controller.q;
import com.fyber.inneractive.sdk.player.enums.VideoClickOrigin;

/** Gives a click macro's value for a click from the given origin on the given player. */
public interface m {
    String a(q controller, VideoClickOrigin origin);
}
