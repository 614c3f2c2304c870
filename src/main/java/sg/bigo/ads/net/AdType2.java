package sg.bigo.ads.net;

/** AdType2, written from its callers in the part. */
public class AdType2 {
    public static AdType2 of(Object p0) { return null; }
}
