package com.mbridge.msdk.video.module;

/**
 * The video module's player view. The view itself is absent from the first commit; only the size record that the
 * video signals hand on and the progress records its listeners read are written here.
 */
public class MBridgeVideoView {
    /** The playing video's width and height in pixels. */
    public static class VideoSize {
        public int width;
        public int height;
    }

    /** A play-progress event's object: the position and the video's duration, in seconds. */
    public static class ProgressInfo {
        public int progress;
        public int duration;
    }

    /** Told when the video's first progress arrives (VideoEventListener2, while its setting is on). */
    public interface ProgressCallback {
        void onFirstProgress();
    }
}
