package sg.bigo.ads.cw;

import java.util.concurrent.atomic.AtomicBoolean;

/** c: the SDK's reporter: set up once at init with its config, its sender and the app's record. */
public class c {
    private static final c e = new c();
    public sg.bigo.ads.cx.a_2 a;
    public sg.bigo.ads.cy.b b_3;
    public final AtomicBoolean c_3 = new AtomicBoolean(false);
    public sg.bigo.ads.request2.PreloadRecord d_3;

    public static c a() {
        return e;
    }
}
