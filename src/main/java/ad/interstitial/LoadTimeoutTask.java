package ad.interstitial;

import com.StringDecoder;

/**
 * If nothing was prepared when this fires, it marks the provider prepared and reports failure.
 * The preparedCount check and the mark run together under the provider lock.
 */
public final class LoadTimeoutTask implements Runnable {
    public final VideoInterstitial provider;

    public LoadTimeoutTask(VideoInterstitial provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        boolean notPrepared = false;
        synchronized (provider) {
            if (provider.preparedCount == 0) {
                notPrepared = true;
                VideoInterstitial.markPrepared(provider);
            }
        }

        if (notPrepared) {
            provider.notifyFailed(StringDecoder.decode(34511));
        }
    }
}
