package sg.bigo.ads.bf;

/** b, written from its callers in the part. */
public class b {
    public static int f() { return 0; }
}
