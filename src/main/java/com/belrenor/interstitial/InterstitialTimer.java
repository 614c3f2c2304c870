package com.belrenor.interstitial;

import android.os.Handler;
import android.os.Looper;

import com.SigL360;
import com.belrenor.callback2.AdShowListener;
import com.belrenor.express.InterstitialExpressObject;

/**
 * An interstitial's show timeout (expressad.bridge.ExpressComponent builds it for each show): when the
 * show has not begun within the time, the show's callback hears the failure once, with the splash
 * show's failure text (splash2.ShowFailedTask, the same 10 s show timeout).
 */
public final class InterstitialTimer implements Runnable {
    public final InterstitialExpressObject expressObject;
    public final AdShowListener callback;
    public final long timeout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean done;

    public InterstitialTimer(InterstitialExpressObject expressObject, AdShowListener callback, long timeout) {
        this.expressObject = expressObject;
        this.callback = callback;
        this.timeout = timeout;
    }

    public void start() {
        handler.postDelayed(this, timeout);
    }

    /** The show began (or ended): the timeout no longer applies. */
    public void cancel() {
        done = true;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!done) {
            done = true;
            callback.onShowFail(SigL360.decode(97379));
        }
    }
}
