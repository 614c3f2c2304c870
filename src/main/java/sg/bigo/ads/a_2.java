package sg.bigo.ads;

/** a_2, written from its callers in the part. */
public class a_2 {
    public static long a;
    public Object b;
    public Object c;
    public void c(Object p0) {}
}
