package sg.bigo.ads.api.core;

/** MediaSize, written from its callers in the part. */
public class MediaSize {
    public Object bitrate;
    public Object height;
    public Object width;
}
