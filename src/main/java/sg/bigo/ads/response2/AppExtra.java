package sg.bigo.ads.response2;

/** AppExtra, written from its callers in the part. */
public interface AppExtra {
}
