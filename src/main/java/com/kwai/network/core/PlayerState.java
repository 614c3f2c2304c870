package com.kwai.network.core;

/** A playback session's state; BaseAdTask.reportEnd sets 3 when the player ends. */
public class PlayerState {
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
