/*
 * Runnable that forwards an ad click to the view's callback, but only while that FenmeNixView is
 * not closed and a callback has been set.
 */
package fenmenix;

import com.yk.e.callBack.MainAdCallBack;

public final class AdClickRunnable implements Runnable {
    public final FenmeNixView adView;

    public AdClickRunnable(FenmeNixView adView) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        FenmeNixView adView = this.adView;
        if (!adView.closed) {
            MainAdCallBack callBack = adView.callback;
            if (callBack != null) {
                callBack.onAdClick();
            }
        }
    }
}
