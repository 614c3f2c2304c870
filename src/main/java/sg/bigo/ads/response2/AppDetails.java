package sg.bigo.ads.response2;

/** AppDetails, written from its callers in the part. */
public interface AppDetails {
}
