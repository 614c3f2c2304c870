package com.belrenor.player;

/**
 * The options a player view is started with (adplayback.AdPlayerHost.initPlayer hands them on to
 * BasePlayerView.init); the tree reads none of them.
 */
public final class PlayerOptions {
}
