/*
 * Timeout check posted by AppLovinInterstitial.loadAd. When it runs and loaded2 is still false, it
 * reports a failure and marks the loader failed; otherwise it does nothing.
 */
package ad.interstitial;

import com.StringDecoder;

/**
 * 超时检测任务：若仍未加载完成则上报失败
 */
public final class TimeoutTask implements Runnable {

    private final AppLovinInterstitial owner;

    public TimeoutTask(AppLovinInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.loaded2) {
            owner.reportFailure(StringDecoder.d(34499));
            // failed is set even when reportFailure skipped reporting because destroyed was true.
            owner.failed = true;
        }
    }
}
