package sg.bigo.ads.stream;

/** StreamCache, written from its callers in the part. */
public class StreamCache {
    public java.lang.Integer port;
    public boolean isAvailable() { return false; }
}
