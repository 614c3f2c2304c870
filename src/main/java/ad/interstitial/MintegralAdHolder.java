package ad.interstitial;

public class MintegralAdHolder {
    public Object handler;
    public Object unitId;
    public Object extra;
    public boolean loaded;
    public Object videoListener;
    public Object reportFailure(String p0) {
        return null;
    }
}
