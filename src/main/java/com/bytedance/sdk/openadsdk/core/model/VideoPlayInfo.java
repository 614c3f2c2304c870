package com.bytedance.sdk.openadsdk.core.model;

import com.bykv.vk.openvk.video.core.api.model.VideoInfo;

/**
 * What one play of an ad's video measured (the video reports of component.report.AdEventReporter read it): its
 * times in ms, its buffer and error counts, how it started (1 from the local cache), whether it failed and why, and
 * the video played. The player fills it.
 */
public class VideoPlayInfo {
    public boolean failed;
    public String failReason;
    private final VideoInfo mediaInfo;
    private final int playStartType;
    private final long loadDuration;
    private final long prepareTime;
    private final long firstFrameTime;
    private final long bufferTime;
    private final int bufferCount;
    private final int errorCount;
    private final long playDuration;
    private long reportTime;

    public VideoPlayInfo(VideoInfo mediaInfo, int playStartType, long loadDuration, long prepareTime, long firstFrameTime,
                         long bufferTime, int bufferCount, int errorCount, long playDuration) {
        this.mediaInfo = mediaInfo;
        this.playStartType = playStartType;
        this.loadDuration = loadDuration;
        this.prepareTime = prepareTime;
        this.firstFrameTime = firstFrameTime;
        this.bufferTime = bufferTime;
        this.bufferCount = bufferCount;
        this.errorCount = errorCount;
        this.playDuration = playDuration;
    }

    public VideoInfo getMediaInfo() {
        return mediaInfo;
    }

    public int getPlayStartType() {
        return playStartType;
    }

    public long getLoadDuration() {
        return loadDuration;
    }

    public long getPrepareTime() {
        return prepareTime;
    }

    public long getFirstFrameTime() {
        return firstFrameTime;
    }

    public long getBufferTime() {
        return bufferTime;
    }

    public int getBufferCount() {
        return bufferCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public long getPlayDuration() {
        return playDuration;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }
}
