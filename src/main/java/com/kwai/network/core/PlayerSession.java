package com.kwai.network.core;

import java.util.ArrayList;
import java.util.List;

/** One playback session: its state and the listeners told when it ends (BaseAdTask.reportEnd). */
public class PlayerSession {
    public PlayerState state;
    public final List<PlayerStateListener> listeners = new ArrayList<>();
}
