package sg.bigo.ads.bi;

/** h, written from its callers in the part. */
public class h {
    public static Object a_2;
}
