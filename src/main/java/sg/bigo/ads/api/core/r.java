package sg.bigo.ads.api.core;

/** r, written from its callers in the part. */
public class r {
    public boolean a;
}
