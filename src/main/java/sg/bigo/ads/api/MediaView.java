package sg.bigo.ads.api;

/** MediaView, written from its callers in the part. */
public class MediaView extends android.widget.FrameLayout {
    public MediaView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
    public sg.bigo.ads.api.VideoController getController() { return null; }
    public sg.bigo.ads.vpaid.VpaidAdView getVideoView() { return null; }
    public void setImageBlurBorder(boolean p0) {}
    public void setOtherClickAreaClick(boolean p0) {}
}
