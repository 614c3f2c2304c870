package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

/**
 * A loaded ad of the SDK: the ad the load queue got from the ad server. It stays valid for the time
 * the server gave it (an hour when unset). Showing it tells the listener opened, seen, rewarded (when
 * rewarded) and closed; the SDK's renderers are not joined to the public ads.
 */
public abstract class Ad {
    protected final String slotId;
    protected final sg.bigo.ads.api.core.g ad;
    protected AdInteractionListener listener;
    private boolean destroyed;

    protected Ad(String slotId, sg.bigo.ads.api.core.g ad) {
        this.slotId = slotId;
        this.ad = ad;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public boolean isExpired() {
        return destroyed || ad.a.K();
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    /** Opened, seen, rewarded (when rewarded), closed. */
    protected void present(boolean rewarded) {
        if (destroyed) return;
        if (listener != null) listener.onAdOpened();
        if (listener != null) listener.onAdImpression();
        if (rewarded && listener instanceof RewardAdInteractionListener) ((RewardAdInteractionListener) listener).onAdRewarded();
        if (listener != null) listener.onAdClosed();
    }

    /** Makes the public ad of a loaded ad. */
    interface Factory {
        Ad make(String slotId, sg.bigo.ads.api.core.g ad);
    }

    /**
     * Queues a load of the slot on the SDK's load queue; the listener hears the first ad, or the
     * error, on the main thread. Before the SDK is initialized the load fails at once.
     */
    static void load(final String slotId, int adType, final AdLoadListener listener, final Factory factory) {
        final Handler main = new Handler(Looper.getMainLooper());
        sg.bigo.ads.request2.a_2 queue = sg.bigo.ads.BigoAdSdk.getLoader();
        if (queue == null) {
            main.post(() -> {
                if (listener != null) listener.onError(new AdError(1000, "The SDK is not initialized"));
            });
            return;
        }
        sg.bigo.ads.request2.a_2.a(queue, new sg.bigo.ads.request2.a_2.a_3(new b(slotId, adType), new sg.bigo.ads.cb.c() {
            @Override
            public void a(int id, Object info, Object[] ads) {
                final Ad loaded = factory.make(slotId, (sg.bigo.ads.api.core.g) ads[0]);
                main.post(() -> {
                    if (listener != null) listener.onAdLoaded(loaded);
                });
            }

            @Override
            public void a(int id, final int code, final int subCode, final String message, Object extra) {
                main.post(() -> {
                    if (listener != null) listener.onError(new AdError(code, subCode, message));
                });
            }
        }, (byte) 0));
    }
}
