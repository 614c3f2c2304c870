package com.belrenor.endcard;

/**
 * A video's progress as its progress listener hands it on with event 15: clickX is the position
 * and clickY the duration, in seconds (tracking.AdEventTracker reads them so); pressed is the video
 * view's pressed state (AnythinkVideoView.u0) at that tick.
 */
public final class ClickInfo {
    public int clickX;
    public int clickY;
    public boolean pressed;
}
