package sg.bigo.ads.common.form;

import java.util.concurrent.atomic.AtomicBoolean;

/** b: the lead-form manager: turned on at init with the provider of the forms' values. */
public class b {
    private static final b c = new b();
    public final AtomicBoolean a = new AtomicBoolean(false);
    public sg.bigo.ads.ch.c b_3;

    public static b a() {
        return c;
    }
}
