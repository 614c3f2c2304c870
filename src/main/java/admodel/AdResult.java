package admodel;

public class AdResult {
    public lorveno.AdInfo2 adInfo;
    public android.app.Activity adContext;
    public Object requestId;
    public Object info;
    public Object score;
    public Object source;
    public Object tag;
    public android.view.View view;
    public Object adView;
}
