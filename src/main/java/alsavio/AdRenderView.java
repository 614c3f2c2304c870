package alsavio;

public class AdRenderView {
    public AdRenderView(android.app.Activity p0, int p1, int p2, int p3, int p4) {
    }
    public android.view.View contentView;
    public android.app.Activity activity;
    public Object adView;
}
