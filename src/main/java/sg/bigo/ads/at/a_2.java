package sg.bigo.ads.at;

/** a_2, written from its callers in the part. */
public class a_2 {
    public static boolean a() { return false; }
    public interface a_3 {
        void a(long p0, long p1);
        void a(boolean p0, long p1, long p2, long p3);
    }
}
