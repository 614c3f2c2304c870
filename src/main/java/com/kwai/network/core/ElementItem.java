package com.kwai.network.core;

/**
 * One element of an element group (ElementConfig.elements): the first kind set, in this order,
 * decides which runner ElementGroup hands it to. Written from that reader; no field tag is known.
 */
public class ElementItem {
    public PlaybackProfileMessage playback;
    public ItemsMessage layout;
    public LiveStats slide;
    public AnimationItem rotation;
    public ProtoUploadRecord upload;
    public ProgressConfig progress;
    public TaskEvent batch;
    public TrackingInfoProto tracking;
}
