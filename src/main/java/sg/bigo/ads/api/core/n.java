package sg.bigo.ads.api.core;

/** n, written from its callers in the part. */
public class n {
    public boolean a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public void canLoadUnsafeResources() {}
}
