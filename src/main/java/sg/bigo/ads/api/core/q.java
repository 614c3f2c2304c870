package sg.bigo.ads.api.core;

/** q, written from its callers in the part. */
public class q {
    public boolean a;
    public Object b;
    public Object c;
    public Object d;
}
