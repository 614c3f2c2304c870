package sg.bigo.ads.ad.interstitial;

/** AdCountDownButton, written from its callers in the part. */
public class AdCountDownButton {
    public void setAlternateStyle(boolean p0) {}
    public void setBackgroundLayout(int p0) {}
    public void setCloseImageResource(int p0) {}
    public void setShowCloseButtonInCountdown(boolean p0) {}
}
