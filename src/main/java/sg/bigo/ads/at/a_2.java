package sg.bigo.ads.at;

/** a_2, written from its callers in the part: the one place a session listener registers to hear sessions start and stop. */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public a_3 d;

    public static a_2 a() { return INSTANCE; }

    public interface a_3 {
        void a(long p0, long p1);
        void a(boolean p0, long p1, long p2, long p3);
    }
}
