package sg.bigo.ads.co;

/** a_2, written from its callers in the part. */
public class a_2 {
    public boolean d;
}
