package sg.bigo.ads.codec;

/** AdCodec, written from its callers in the part. */
public class AdCodec {
    public static String getDeviceMask(java.lang.Object p0) { return null; }
}
