package sg.bigo.ads.ck;

/** i, written from its callers in the part. */
public class i extends sg.bigo.ads.ck.b {
    public int a() { return 0; }
    public void b() {}
}
