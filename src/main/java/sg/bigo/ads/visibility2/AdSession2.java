package sg.bigo.ads.visibility2;

/** AdSession2, written from its callers in the part. */
public class AdSession2<T0, T1> {
    public sg.bigo.ads.api.core.ResultHolder adHolder;
    public android.view.View adView;
    public Object destroyed;
    public boolean formFinished;
    public Object hidden;
    public void destroyInMainThread() {}
    public Object getAd() { return null; }
    public int getAdFormat() { return 0; }
    public String getAdType() { return null; }
    public Object getIntParam(java.lang.String p0, int p1) { return null; }
    public long getRenderType() { return 0L; }
    public boolean isEnabled(java.lang.String p0) { return false; }
    public void onAdImpression() {}
    public void reset() {}
    public void setExtra(java.lang.String p0, java.lang.String p1) {}
    public void stop() {}
}
