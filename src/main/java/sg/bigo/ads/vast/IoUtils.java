package sg.bigo.ads.vast;

/** IoUtils, written from its callers in the part. */
public class IoUtils extends sg.bigo.ads.model.AdResource {
    public IoUtils() {}
    public IoUtils(java.lang.String p0) {}
}
