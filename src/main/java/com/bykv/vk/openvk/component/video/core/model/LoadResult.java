package com.bykv.vk.openvk.component.video.core.model;

/**
 * How one resource of an ad (a video, an image, a page file) was loaded: its kind, the state the
 * load ended in and its address.
 */
public class LoadResult {

    private final int type;
    private final int state;
    private final String url;

    public LoadResult(int type, int state, String url) {
        this.type = type;
        this.state = state;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }
}
