package sg.bigo.ads.cf;

import android.content.Context;

/** e: the SDK settings: which modules run, how many requests may run at once, and their sub-settings. */
public class e extends sg.bigo.ads.adinfo.SdkSettings implements sg.bigo.ads.adinfo.j {
    public final sg.bigo.ads.api.core.r a = new sg.bigo.ads.api.core.r();
    public final sg.bigo.ads.ay.CacheConfig b = new sg.bigo.ads.ay.CacheConfig();
    public final sg.bigo.ads.cx.a_2 c = new sg.bigo.ads.cx.a_2();
    public final sg.bigo.ads.settings.AdSettings2 g = new sg.bigo.ads.settings.AdSettings2();
    private final b policy = new b();
    private final sg.bigo.ads.adinfo.FeatureSwitches switches = new sg.bigo.ads.adinfo.FeatureSwitches();
    private final sg.bigo.ads.ai.d cachePolicy = new sg.bigo.ads.ai.d();
    private final Context context;
    private boolean loaded;

    public e(Context context) {
        this.context = context;
    }

    /** The SDK is enabled: loads are queued. */
    public boolean I() {
        return true;
    }

    /** How many requests may run at once. */
    public int E() {
        return 3;
    }

    /** Reads the stored settings once. */
    public void b(Context context) {
        loaded = true;
    }

    /** Marks the settings applied. */
    public void C() {
        loaded = true;
    }

    /** The config id the server last gave, "" before any. */
    public String G() {
        return configId;
    }

    public String configId = "";

    /** The settings object that the init hands on. */
    public e K() {
        return this;
    }

    public sg.bigo.ads.adinfo.l n() {
        return switches;
    }

    @Override
    public sg.bigo.ads.adinfo.FeatureSwitches getFeatureSwitches() {
        return switches;
    }

    @Override
    public Object getConfigId() {
        return configId;
    }

    @Override
    public sg.bigo.ads.ai.b q() {
        return policy;
    }

    @Override
    public sg.bigo.ads.ai.d r() {
        return cachePolicy;
    }

    @Override
    public boolean t() {
        return false;
    }

    @Override
    public boolean x() {
        return false;
    }
}
