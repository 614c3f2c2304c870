package com.bykv.vk.openvk.video.core.api.source;

/** A video to play: its address and where its cached copy is kept. */
public class MediaSource2 {
    private String url;
    private final String cacheDir;
    private final String fileName;

    public MediaSource2(String url, String cacheDir, String fileName) {
        this.url = url;
        this.cacheDir = cacheDir;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public String getFileName() {
        return fileName;
    }

    /** Whether the video has a cached copy to keep: a cache directory and a file name. */
    public boolean isCacheEnabled() {
        return cacheDir != null && !cacheDir.isEmpty() && fileName != null && !fileName.isEmpty();
    }

    // How the player is to play it (VideoPlayerController sets them before VideoPlayer.play).
    private int width;
    private int height;
    private int preloadSize;
    private long startPosition;
    private boolean autoStart;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPreloadSize(int preloadSize) {
        this.preloadSize = preloadSize;
    }

    /** Where the play starts (ms). */
    public long getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    /** Whether the play starts once the video is prepared. */
    public boolean isAutoStart() {
        return autoStart;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }
}
