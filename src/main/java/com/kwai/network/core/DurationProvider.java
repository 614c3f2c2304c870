package com.kwai.network.core;

/** The render service that tells a video layer's play duration (ViewUtils.getItemDuration looks it up on the layer's host). */
public interface DurationProvider {
    long getDuration();
}
