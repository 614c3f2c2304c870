package sg.bigo.ads.response2;

/** Tracking, written from its callers in the part. */
public interface Tracking {
}
