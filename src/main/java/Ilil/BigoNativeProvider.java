package Ilil;

public class BigoNativeProvider {
    public Object nativeAd;
    public Object listener;
    public adconfig.AdConfigData adConfig;
    public Object width;
    public Object height;
    public Object callback;
    public Object slotId;
    public void notifyFailed(String p0) {
    }
}
