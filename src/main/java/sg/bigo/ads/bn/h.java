package sg.bigo.ads.bn;

/** h: holds the sender that every request goes through (the loader sets it). */
public class h {
    public static a a;

    public interface a {
        void a(sg.bigo.ads.bp.c request, c callback);
    }
}
