package sg.bigo.ads.db;

/** d, written from its callers in the part. */
public class d {
    public Object b;
    public Object c;
    public Object d_3;
    public Object e;
    public static sg.bigo.ads.db.d a() { return null; }
}
