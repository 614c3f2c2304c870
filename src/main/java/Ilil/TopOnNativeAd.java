package Ilil;

public class TopOnNativeAd {
    public void recordAdInfo(com.brilano.sdk.core.api.ATAdInfo p0) {
    }
    public Object callback;
    public void failLoad(String p0) {
    }
    public Object nativeAd;
    public String networkListener;
    public Object placementId;
}
