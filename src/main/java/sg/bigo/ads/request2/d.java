package sg.bigo.ads.request2;

import android.content.Context;
import android.os.Build;

/** d: the app and device facts every request sends; the init job (a_2$7) fills them. */
public class d implements sg.bigo.ads.an.g {
    public final sg.bigo.ads.api.AdConfig a;
    public final Context b_3;
    public final sg.bigo.ads.cf.e c_3;
    public String d_3;
    public String e;
    public int f;
    public int g;
    public String h_2;
    public String i_3;
    public String j;
    public String k;
    public int l;
    public String m;
    public String n;
    public String o;
    public String p;
    public String q_2;
    public String r_2;
    public String s_2;
    public int t;
    public String u;

    public d(Context context, sg.bigo.ads.api.AdConfig config, sg.bigo.ads.cf.e settings) {
        this.b_3 = context;
        this.a = config;
        this.c_3 = settings;
    }

    private static String s(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    @Override public String a() { return a == null ? "" : a.getAppKey(); }
    @Override public String b() { return s(d_3); }
    @Override public String c() { return s(e); }
    @Override public int d() { return f; }
    @Override public String e() { return s(n); }
    @Override public String i() { return s(h_2); }
    @Override public String j() { return s(i_3); }
    @Override public String k() { return s(k); }
    @Override public int l() { return l; }
    @Override public String m() { return s(m); }
    @Override public String o() { return s(o); }
    @Override public String p() { return s(p); }
    @Override public String q() { return s(q_2); }
    @Override public String r() { return s(r_2); }
    @Override public String s() { return s(s_2); }
    @Override public String t() { return s(u); }
    @Override public String y() { return Build.VERSION.RELEASE; }
    @Override public String A() { return s(j); }
    @Override public String B() { return String.valueOf(g); }
    @Override public String C() { return String.valueOf(t); }
    @Override public long D() { return System.currentTimeMillis(); }
    @Override public int E() { return Build.VERSION.SDK_INT; }
    @Override public String G() { return c_3 == null ? "" : c_3.G(); }
    @Override public String Q() { return ""; }
    @Override public String R() { return ""; }
    @Override public String S() { return ""; }
    @Override public String T() { return ""; }
    @Override public String X() { return ""; }
    @Override public String aa() { return ""; }
    @Override public String ab() { return ""; }
    @Override public String ae() { return ""; }
    @Override public Context af() { return b_3; }
    @Override public boolean ag() { return a != null && a.debug; }
    @Override public String ah() { return ""; }
    @Override public boolean ai() { return false; }
    @Override public String av() { return ""; }
}
