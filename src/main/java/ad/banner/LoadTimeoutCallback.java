/*
 * Timeout task for a MrecAdapter load: if no load has completed when it starts, the adapter fails
 * and is marked finished, so a late onAdLoaded is ignored.
 */
package ad.banner;

import com.StringDecoder;

import alsavio.Scheduler;

public final class LoadTimeoutCallback implements Scheduler {
    public final MrecAdapter ownerAd;

    public LoadTimeoutCallback(MrecAdapter owner) {
        this.ownerAd = owner;
    }

    @Override
    public void start() {
        if (!ownerAd.loaded) {
            ownerAd.fail(StringDecoder.decode(34499));
            ownerAd.finished = true;
        }
    }
}
