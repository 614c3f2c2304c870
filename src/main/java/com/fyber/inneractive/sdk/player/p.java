package com.fyber.inneractive.sdk.player;

import com.fyber.inneractive.sdk.player.enums.b;

/** Told of the player's state changes; d is set once the media is prepared, which it is not told of. */
public abstract class p {
    public boolean d;

    public abstract void a(b playerState);
}
