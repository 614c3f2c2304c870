package sg.bigo.ads.report;

/** TrackInfo, written from its callers in the part. */
public class TrackInfo {
}
