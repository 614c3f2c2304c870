package sg.bigo.ads.request2;

/** d, written from its callers in the part. */
public class d {
    public d() {}
    public d(android.content.Context p0, sg.bigo.ads.api.AdConfig p1, sg.bigo.ads.cf.e p2) {}
    public boolean a;
    public int b_3;
    public Object c_3;
    public Object d_3;
    public Object e;
    public int f;
    public int g;
    public Object h_2;
    public Object i_3;
    public int j;
    public Object k;
    public Object l;
    public Object m;
    public Object n;
    public Object o;
    public Object p;
    public Object q_2;
    public Object r_2;
    public Object s_2;
    public Object t;
    public Object u;
}
