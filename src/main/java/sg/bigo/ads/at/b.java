package sg.bigo.ads.at;

/** b, written from its callers in the part. */
public class b {
    public static boolean d() { return false; }
    public static boolean e() { return false; }
}
