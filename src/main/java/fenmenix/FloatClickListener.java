/*
 * Handles taps on the ad image. It sends onAdClick while the view is open, then reports event 27
 * for the stored activity, and that report happens even after close.
 */
package fenmenix;

import android.view.View;

import com.yk.e.callBack.MainAdCallBack;

public final class FloatClickListener implements View.OnClickListener {
    public final FenmeNixView adView;

    public FloatClickListener(FenmeNixView adView) {
        this.adView = adView;
    }

    @Override
    public final void onClick(View view) {
        FenmeNixView adView = this.adView;
        if (!adView.closed) {
            MainAdCallBack callBack = adView.callback;
            if (callBack != null) {
                callBack.onAdClick();
            }
        }

        adView.reportAdEvent(adView.activity, 27);
    }
}
