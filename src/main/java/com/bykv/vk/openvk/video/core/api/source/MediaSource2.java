package com.bykv.vk.openvk.video.core.api.source;

/** A video to play: its address and where its cached copy is kept. */
public class MediaSource2 {
    private final String url;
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
}
