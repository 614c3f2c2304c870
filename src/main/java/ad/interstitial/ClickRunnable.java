/*
 * Runnable that forwards a click to the owning VideoInterstitial's loadCallback. The field is read
 * when run executes, so it uses the callback assigned at that time and skips a null one.
 */
package ad.interstitial;

import com.yk.e.callBack.MainAdCallBack;

public final class ClickRunnable implements Runnable {
    public final VideoInterstitial adLoader;

    public ClickRunnable(VideoInterstitial videoInterstitial) {
        this.adLoader = videoInterstitial;
    }

    @Override
    public void run() {
        MainAdCallBack loadCallback = this.adLoader.loadCallback;
        if (loadCallback != null) {
            loadCallback.onAdClick();
        }
    }
}
