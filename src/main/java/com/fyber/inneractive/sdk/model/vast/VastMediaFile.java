package com.fyber.inneractive.sdk.model.vast;

/** One media file of an inline VAST ad. */
public class VastMediaFile {
    public String url;
    public String type;
    public String apiFramework;
    public int width;
    public int height;
    public int bitrate;

    @Override
    public String toString() {
        return type + " " + width + "x" + height + " " + bitrate + "kbps " + url;
    }
}
