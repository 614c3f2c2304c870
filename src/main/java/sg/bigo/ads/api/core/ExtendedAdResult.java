package sg.bigo.ads.api.core;

/** ExtendedAdResult, written from its callers in the part. */
public class ExtendedAdResult {
    public int getPrimaryLevel() { return 0; }
    public java.lang.Integer getSecondaryLevel() { return null; }
}
