package sg.bigo.ads.helper;

/** PropertyReader, written from its callers in the part. */
public class PropertyReader {
    public static String read(java.lang.String p0) { return null; }
}
