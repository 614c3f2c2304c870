package sg.bigo.ads.adinfo;

/** StashStore, written from its callers in the part. */
public class StashStore {
    public void parse(java.lang.String p0) {}
}
