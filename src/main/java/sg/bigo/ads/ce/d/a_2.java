package sg.bigo.ads.ce.d;

/** a_2: the ad cache module: the init hands it the loader's parts when the settings turn it on. */
public class a_2 {
    private static final a_2 f = new a_2();
    public sg.bigo.ads.cc.b a;
    public sg.bigo.ads.request2.PreloadRecord b;
    public sg.bigo.ads.cf.e c;
    public sg.bigo.ads.config2.i d;
    public sg.bigo.ads.request2.e e;

    public static a_2 a() {
        return f;
    }

    public void a(sg.bigo.ads.cc.b configLoader, sg.bigo.ads.request2.PreloadRecord record, sg.bigo.ads.cf.e settings,
                  sg.bigo.ads.config2.i slots, sg.bigo.ads.request2.e init) {
        this.a = configLoader;
        this.b = record;
        this.c = settings;
        this.d = slots;
        this.e = init;
    }
}
