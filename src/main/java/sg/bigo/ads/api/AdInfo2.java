package sg.bigo.ads.api;

import java.util.Map;

/** AdInfo2, written from its callers in the part. */
public class AdInfo2 extends sg.bigo.ads.api.SplashAdRequest {
    public long duration;
    public int height;
    public sg.bigo.ads.api.core.RequestInfo requestInfo;
    public Object requestType;
    public sg.bigo.ads.api.core.AdRequest2 slot;
    public java.lang.Integer sourceType;
    public sg.bigo.ads.api.core.AdRequest2 timing;
    public String url;
    public int width;
    public void attach(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) {}
    public Object getCategory() { return null; }
    public sg.bigo.ads.adinfo.AdConfig2 getConfig() { return null; }
    public Map<String, Object> getExtras() { return null; }
    public String getPlacementId() { return null; }
    public PlacementInfo getPlacementInfo() { return null; }
    public Object getRequestAdType() { return null; }
    public String getRequestSlotId() { return null; }
    public boolean isBundle() { return false; }
    public void setIndex(int p0) {}
    public void setPlacement(java.lang.Object p0) {}
}
