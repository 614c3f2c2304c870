package sg.bigo.ads.ad.interstitial;

/** AdCountDownButton, written from its callers in the part (a type nothing here creates: only the members called). */
public interface AdCountDownButton {
    void setAlternateStyle(boolean p0);
    void setBackgroundLayout(int p0);
    void setCloseImageResource(int p0);
    void setShowCloseButtonInCountdown(boolean p0);
}
