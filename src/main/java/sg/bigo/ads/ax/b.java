package sg.bigo.ads.ax;

/** b, written from its callers in the part. */
public class b {
    public b() {}
    public b(android.content.Context p0, sg.bigo.ads.ay.a_2 p1, boolean p2, sg.bigo.ads.core.player.b p3) {}
    public static boolean a(Object p0, Object p1) {}
    public interface a_2 {
        void a(sg.bigo.ads.ax.a_2 p0);
        void a(sg.bigo.ads.ax.a_2 p0, int p1, long p2);
        void a(sg.bigo.ads.ax.a_2 p0, String p1, long p2, long p3);
        void b(sg.bigo.ads.ax.a_2 p0);
        void c(sg.bigo.ads.ax.a_2 p0);
    }
}
