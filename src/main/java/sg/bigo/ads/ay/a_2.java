package sg.bigo.ads.ay;

/** a_2, written from its callers in the part. */
public class a_2 {
    public long d;
    public static int a() { return 0; }
}
