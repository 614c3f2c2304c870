package sg.bigo.ads.bw;

/** c, written from its callers in the part. */
public class c {
    public static boolean b(Object p0) { return false; }
}
