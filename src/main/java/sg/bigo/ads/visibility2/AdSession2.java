package sg.bigo.ads.visibility2;

import java.util.HashMap;
import java.util.Map;

import sg.bigo.ads.api.core.AdResult;
import sg.bigo.ads.api.core.CoreAdRequest;
import sg.bigo.ads.listener.AdEventListener;

/** The base of a shown ad: its request, its result, its view and listener, written from its callers in the part. */
public class AdSession2<T0, T1> {
    public final CoreAdRequest request;
    public sg.bigo.ads.api.core.ResultHolder adHolder;
    public android.view.View adView;
    public AdEventListener adListener;
    public boolean destroyed;
    public boolean formFinished;
    public boolean hidden;
    private final Map<String, String> extras = new HashMap<>();

    public AdSession2(CoreAdRequest request) {
        this.request = request;
    }

    public void destroyInMainThread() {
        this.destroyed = true;
        this.adView = null;
    }

    public AdResult getAd() { return adHolder != null ? adHolder.result : null; }
    public int getAdFormat() { return 0; }
    public String getAdType() { return null; }

    /** An int extra set with setExtra; def when it is absent or not a number. */
    public Integer getIntParam(String key, int def) {
        try {
            String value = extras.get(key);
            return value == null ? def : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int getRenderType() { return 0; }
    public boolean isEnabled(String key) { return false; }

    /** Shown while it has a view and is neither destroyed nor hidden. */
    public boolean isShowing() { return adView != null && !destroyed && !hidden; }

    public void onAdImpression() {}
    public void reset() {}
    public void setExtra(String key, String value) { extras.put(key, value); }
    public void stop() {}
}
