// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads, not served): what its app-open and
// interstitial ads share. The ad service is not rebuilt: a loaded ad shows once, answering shown,
// impression and then dismissed; a second show fails.
package com.yandex.mobile.ads.common;

import android.app.Activity;

public abstract class FullScreenStandInAd {
    private boolean shown;

    /** The ad's show events; the app-open and interstitial listeners share their shape. */
    protected interface Events {
        void onAdShown();

        void onAdFailedToShow(AdError error);

        void onAdDismissed();

        void onAdImpression(ImpressionData data);
    }

    protected abstract Events events();

    public void show(Activity activity) {
        Events events = events();
        if (events == null) {
            return;
        }
        if (shown || activity == null) {
            events.onAdFailedToShow(new AdError(shown ? "ad already shown" : "no activity"));
            return;
        }
        shown = true;
        events.onAdShown();
        events.onAdImpression(new ImpressionData());
        events.onAdDismissed();
    }
}
