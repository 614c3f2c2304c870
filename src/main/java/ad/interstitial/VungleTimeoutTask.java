package ad.interstitial;

import com.StringDecoder;

/** The Vungle load's deadline: with no ad loaded by then, the load fails and a late load is ignored. */
public final class VungleTimeoutTask implements Runnable {
    public final VungleInitListener listener;

    public VungleTimeoutTask(VungleInitListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        VungleInterstitialProvider provider = listener.provider;
        if (!provider.adReady) {
            provider.adPlayer = true;
            provider.notifyError(StringDecoder.decode(34499));
        }
    }
}
