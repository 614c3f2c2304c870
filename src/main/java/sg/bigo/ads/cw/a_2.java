package sg.bigo.ads.cw;

/** a_2: holds the provider the reports take their common values from (the init sets it). */
public class a_2 {
    private static final a_2 b = new a_2();
    public sg.bigo.ads.ch.f a;

    public static a_2 a() {
        return b;
    }
}
