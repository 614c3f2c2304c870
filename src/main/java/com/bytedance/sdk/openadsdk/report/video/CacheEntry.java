package com.bytedance.sdk.openadsdk.report.video;

import com.bytedance.sdk.openadsdk.core.model.VideoPlayInfo;

/** The video reports' state (MaterialCacheReporter keeps one per preload); Params is what VideoPlayerController.reportPlayEvent gathers for a play report. */
public class CacheEntry {

    /** Where a play stands when it is reported: its positions (ms), the action, buffer count and measures. */
    public static class Params {
        private long currentPosition;
        private long totalPosition;
        private long duration;
        private int action;
        private int bufferCount;
        private VideoPlayInfo playInfo;

        public long getCurrentPosition() {
            return currentPosition;
        }

        public void setCurrentPosition(long currentPosition) {
            this.currentPosition = currentPosition;
        }

        public void setTotalPosition(long totalPosition) {
            this.totalPosition = totalPosition;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setBufferCount(int bufferCount) {
            this.bufferCount = bufferCount;
        }

        public VideoPlayInfo getPlayInfo() {
            return playInfo;
        }

        public void setPlayInfo(VideoPlayInfo playInfo) {
            this.playInfo = playInfo;
        }
    }
}
