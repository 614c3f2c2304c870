package com.mbridge.msdk.video.module;

/**
 * The video module's player view. The view itself is absent from the first commit; only the size record that the
 * video signals hand on is written here.
 */
public class MBridgeVideoView {
    /** The playing video's width and height in pixels. */
    public static class VideoSize {
        public int width;
        public int height;
    }
}
