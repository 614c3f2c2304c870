package sg.bigo.ads.bu;

/** a_2, written from its callers in the part. */
public class a_2 {
    public static int a() { return 0; }
}
