/*
 * Handles taps on the floating view's close image, and every tap raises the view's shared
 * clickCount. When adData.alsaVioType is 1, each tap is also logged and passed to AlsaVioReporter,
 * and the count picks the outcome: the first tap reports a click and event 27, and the second or
 * any later tap closes the view. For any other type, the view closes on the first tap. Callbacks
 * fire only while closed is false.
 */
package fenmenix;

import android.view.View;

import com.StringDecoder;
import com.yk.e.callBack.MainAdCallBack;
import com.yk.e.callBack.MainFloatViewCallback;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;

import alsavio.AlsaVioReporter;

import java.util.Locale;

public final class CloseClickListener implements View.OnClickListener {
    public final FenmeNixView adView;

    public CloseClickListener(FenmeNixView adView) {
        this.adView = adView;
    }

    @Override
    public final void onClick(View view) {
        FenmeNixView adView = this.adView;
        // The count is raised before any branch, so it already includes this tap. It is never
        // reset here, so every tap after the first keeps taking the >= 2 branch.
        ++adView.clickCount;

        if (adView.adData.alsaVioType == 1) {
            AdLog.i(StringDecoder.decode(18537));
            AlsaVioReporter.report(
                    adView.activity,
                    adView.alsaVioName.toLowerCase(Locale.getDefault()),
                    adView.adId,
                    Constant.fileAlsaVioTypeCount,
                    Constant.alsaVioNumMap);
            AdLog.d(StringDecoder.decode(18538) + Constant.alsaVioNumMap.toString());
            // The first tap counts as an ad click, the second one closes the view.
            if (this.adView.clickCount == 1) {
                if (!this.adView.closed) {
                    MainAdCallBack callBack = this.adView.callback;
                    if (callBack != null) {
                        callBack.onAdClick();
                    }
                }

                this.adView.reportAdEvent(this.adView.activity, 27);
            }

            // This is not an else branch, so a count of 1 only reports and a count of 2 or more
            // closes. Calling close() again is harmless, because close() checks the view's parent
            // before removing it.
            if (this.adView.clickCount >= 2) {
                if (!this.adView.closed) {
                    MainFloatViewCallback callback = this.adView.callback;
                    if (callback != null) {
                        callback.onAdClose();
                    }
                }

                this.adView.close();
            }

        } else {
            // The callback runs before close() because close() sets closed to true, which would
            // stop onAdClose from being delivered.
            if (!this.adView.closed) {
                MainFloatViewCallback callback = this.adView.callback;
                if (callback != null) {
                    callback.onAdClose();
                }
            }

            this.adView.close();
        }
    }
}
