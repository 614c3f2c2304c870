package ad.nativead;

public class MintegralNativeLoader {
    public int widthPx;
    public int heightPx;
    public android.app.Activity activity;
    public com.mbridge.msdk.out.MBNativeAdvancedHandler nativeHandler;
    public Object unitId;
    public Object placementId;
    public Object adListener;
    public void onFail(String p0) {
    }
}
