package ad.nativead;

public class MintegralNativeLoader {
    public int widthPx;
    public int heightPx;
    public Object activity;
    public Object nativeHandler;
    public Object unitId;
    public Object placementId;
    public Object adListener;
    public void onFail(String p0) {
    }
}
