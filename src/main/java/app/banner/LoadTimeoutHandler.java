/*
 * Runs when the load countdown fires. If the banner has not loaded by then, it reports a timeout
 * through onLoadFailed, whose flags keep it from duplicating an earlier failure.
 */
package app.banner;

import com.StringDecoder;

import alsavio.Scheduler;

public final class LoadTimeoutHandler implements Scheduler {

    public final AppLovinBannerAd owner;

    public LoadTimeoutHandler(AppLovinBannerAd owner_) {
        owner = owner_;
    }

    @Override
    public final void start() {
        if (!owner.loaded) {
            String msg = StringDecoder.d(34499);
            owner.onLoadFailed(msg);
            owner.failed = true;
        }
    }
}
