package com.kwai.network.core;

/**
 * The completion listener a video view hands MediaPlayerWrapper: it counts completions, tells the
 * state listener, and makes the wrapper restart from the beginning when looping.
 */
public class PlayerCompletionHandler implements VideoPlayer.CompletionListener {
    public int completionCount;
    public PlaybackStateListener stateListener;
    public boolean looping;
}
