package com.kwai.network.core;

/**
 * A view's swipe action (ChildItem.action, read by DownloadStatusListener): the swipe it answers
 * (status 1 to 4: right, left, down and up, the order TouchGestureListener checks them in) and the
 * action it reports. Written from that reader.
 */
public class DownloadTask {
    public int status;
    public ProtoRequestMessage data;
    /** Plain: the item's event values that NodeBuilderRegistry copies from its node (ItemSpec.event). */
    public TrackEvent event;
}
