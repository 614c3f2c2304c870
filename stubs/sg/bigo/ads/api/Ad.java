/*
 * STAND-IN for the public API of Bigo Ads Ad: the network is not rebuilt. A load answers loaded, a
 * show answers opened, seen and then closed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package sg.bigo.ads.api;

/** A loaded Bigo ad: it stays fresh for an hour; showing it (where it shows) is seen once. */
public abstract class Ad {
    protected final String slotId;
    protected AdInteractionListener listener;
    private final long loadedAt = System.currentTimeMillis();
    private boolean destroyed;

    protected Ad(String slotId) {
        this.slotId = slotId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public boolean isExpired() {
        return destroyed || System.currentTimeMillis() - loadedAt > 3600000L;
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
}
