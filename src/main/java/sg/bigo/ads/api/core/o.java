package sg.bigo.ads.api.core;

/** o, written from its callers in the part. */
public class o {
    public boolean a(Object p0) { return false; }
    public o.d aC() { return null; }
    public String aK() { return null; }
    public Object aL() { return null; }
    public boolean aP() { return false; }
    public String aQ() { return null; }
    public String aR() { return null; }
    public Object aS() { return null; }
    public Object aT() { return null; }
    public boolean aX() { return false; }
    public void aY() {}
    public Object am() { return null; }
    public java.lang.CharSequence b(Object p0) { return null; }
    public int be() { return 0; }
    public boolean c(Object p0) { return false; }
    public void h(int p0) {}
    public void i(int p0) {}
    public Object w() { return null; }
    public Object y() { return null; }
    public static class d {
        public boolean a(Object p0) {}
    }
}
