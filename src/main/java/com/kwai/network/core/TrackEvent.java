package com.kwai.network.core;

/** One track event of a view (TrackSet holds one per player status); its fields come in with its readers. */
public class TrackEvent {
}
