/*
 * When run, checks that the splash view covers at least half the screen's width and height. If
 * not, it reports and logs an error; otherwise it notifies that the ad was shown.
 */
package com.belrenor.adview;

import android.util.Log;

import com.SigL360;
import com.belrenor.sdk.basead.ui.SinglePictureBottomSlideSplashATView;
import com.belrenor.stats.KeyValuePair2;

public final class SplashSizeChecker implements Runnable {
    public final SinglePictureBottomSlideSplashATView splashView;

    public SplashSizeChecker(SinglePictureBottomSlideSplashATView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void run() {
        // Nothing is reported while the root layout is null.
        if (splashView.rootLayout == null) return;
        int w = splashView.getWidth();
        int h = splashView.getHeight();
        int wmin = (int) (0.5 * splashView.getResources().getDisplayMetrics().widthPixels);
        int hmin = (int) (0.5 * splashView.getResources().getDisplayMetrics().heightPixels);
        // Width is checked first, so a view too small in both directions reports only the width
        // error. On a 1080-pixel-wide screen the minimum width is 540.
        if (w < wmin) {
            String s = SigL360.d(24462);
            splashView.notifyError(new KeyValuePair2(SigL360.d(6450), s));
            Log.e(SigL360.d(24461), s);
        } else if (h < hmin) {
            String s = SigL360.d(24463);
            splashView.notifyError(new KeyValuePair2(SigL360.d(6450), s));
            Log.e(SigL360.d(24461), s);
        } else {
            splashView.notifyAdShow();
        }
    }
}
