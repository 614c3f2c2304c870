package sg.bigo.ads.api.core;

/** TrackInfo, written from its callers in the part. */
public class TrackInfo {
}
