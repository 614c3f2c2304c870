package sg.bigo.ads.config2;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** i: the slot settings by slot id. */
public class i {
    final Map<String, sg.bigo.ads.adinfo.n> a = new ConcurrentHashMap<>();
    Context b;

    public i(Context context) {
        this.b = context;
    }

    public sg.bigo.ads.adinfo.n a(sg.bigo.ads.api.b info) {
        return info == null ? null : a.get(info.d());
    }

    public void a(sg.bigo.ads.adinfo.n setting) {
        a.put(setting.l(), setting);
    }

    /** Binds the settings to the app's context. */
    public void b(Context context) {
        this.b = context;
    }
}
