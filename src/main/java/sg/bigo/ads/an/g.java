package sg.bigo.ads.an;

/** g, written from its callers in the part. */
public class g {
    public String A() { return null; }
    public String B() { return null; }
    public String C() { return null; }
    public long D() { return 0L; }
    public Object E() { return null; }
    public String G() { return null; }
    public String Q() { return null; }
    public String R() { return null; }
    public String S() { return null; }
    public Object T() { return null; }
    public Object X() { return null; }
    public static boolean a() { return false; }
    public Object aa() { return null; }
    public Object ab() { return null; }
    public String ae() { return null; }
    public android.content.Context af() { return null; }
    public boolean ag() { return false; }
    public Object ah() { return null; }
    public boolean ai() { return false; }
    public Object av() { return null; }
    public String b() { return null; }
    public String c() { return null; }
    public Object d() { return null; }
    public Object e() { return null; }
    public String i() { return null; }
    public String j() { return null; }
    public Object k() { return null; }
    public Object l() { return null; }
    public Object m() { return null; }
    public Object o() { return null; }
    public Object p() { return null; }
    public Object q() { return null; }
    public Object r() { return null; }
    public Object s() { return null; }
    public Object t() { return null; }
    public String y() { return null; }
}
