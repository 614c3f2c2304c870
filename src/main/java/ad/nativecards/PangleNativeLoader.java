package ad.nativecards;

public class PangleNativeLoader {
    public void onLoadFailed(String p0) {
    }
    public Object lifeHelper;
    public Object placementId;
    public Object loadListener;
}
