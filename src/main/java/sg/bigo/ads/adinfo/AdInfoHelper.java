package sg.bigo.ads.adinfo;

/** AdInfoHelper, written from its callers in the part. */
public class AdInfoHelper {
    public static int getUserId() { return 0; }
}
