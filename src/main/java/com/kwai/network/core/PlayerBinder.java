package com.kwai.network.core;

/**
 * Binds a player to a playback session. Written from BaseAdTask.reportEnd, its one caller: the
 * player's end listener carries the session it ends; nothing in the tree creates one yet.
 */
public class PlayerBinder {

    /** The end listener a player reports its end to: it ends its session. */
    public static class EndListener {
        public PlayerSession session;
    }
}
