package sg.bigo.ads.adinfo;

/** InitStatus, written from its callers in the part. */
public class InitStatus {
    public static Object current() { return null; }
}
