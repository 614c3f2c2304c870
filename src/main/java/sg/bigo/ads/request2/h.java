package sg.bigo.ads.request2;

/** h: holds the SDK settings the init applied, for the parts that read them later. */
public class h {
    private static final h b = new h();
    public volatile sg.bigo.ads.cf.e a;

    public static h a() {
        return b;
    }

    public void a(sg.bigo.ads.cf.e settings) {
        this.a = settings;
    }
}
