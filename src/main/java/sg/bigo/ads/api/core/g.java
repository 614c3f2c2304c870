package sg.bigo.ads.api.core;

import android.content.Context;

/** g: a loaded ad: its data, the slot setting and load it belongs to, and the contexts it shows in. */
public class g {
    public final b a;
    public final sg.bigo.ads.adinfo.n b;
    public final sg.bigo.ads.api.b c;
    public final Context d;
    public final Context e;
    public final sg.bigo.ads.request2.PreloadRecord f;

    g(a_2 builder) {
        this.a = builder.b;
        this.b = builder.c;
        this.c = builder.d;
        this.d = builder.e;
        this.e = builder.f;
        this.f = builder.a;
    }

    public static class a_2 {
        public sg.bigo.ads.request2.PreloadRecord a;
        final b b;
        final sg.bigo.ads.adinfo.n c;
        final sg.bigo.ads.api.b d;
        final Context e;
        final Context f;

        public a_2(b ad, sg.bigo.ads.adinfo.n setting, sg.bigo.ads.api.b info, Context app, Context window) {
            this.b = ad;
            this.c = setting;
            this.d = info;
            this.e = app;
            this.f = window;
        }

        public g a() {
            return new g(this);
        }
    }
}
