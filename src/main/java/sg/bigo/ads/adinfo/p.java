package sg.bigo.ads.adinfo;

/** p, written from its callers in the part. */
public class p {
    public boolean a() { return false; }
    public long b() { return 0L; }
    public long c() { return 0L; }
}
