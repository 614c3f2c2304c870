package lorveno;

import com.StringDecoder;
import com.yk.e.object.AdSdkStateCode;

import admodel.AdResult;
import alsavio.Scheduler;

/**
 * A load's timeout: if nothing has been shown when it runs, the best answer so far (the group's
 * fallback, else the first bid answer) is shown; with none the load fails. Either way the groups
 * stop advancing.
 */
public final class TimeoutListener implements Scheduler {
    public final BaseAdLoader loader;

    public TimeoutListener(BaseAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void start() {
        synchronized (loader) {
            if (loader.currentAd != null || loader.hasActiveRequests() || loader.isDestroyed) {
                return;
            }
            loader.activeRequestCount++;
            AdResult best = loader.fallbackAd != null ? loader.fallbackAd : loader.pendingFallback;
            if (best != null) {
                loader.showAd(best, StringDecoder.d(94185));
            } else {
                loader.reportFailure(AdSdkStateCode.THIRD_LOGIC_ERROR, StringDecoder.d(94185));
            }
        }
    }
}
