package com.brilano.sdk.mediation.adapters.admob;

/**
 * A deferred banner show (impression type 1): reported once, by the paid event or by this retry
 * 500 ms after the impression, whichever comes first.
 */
class ImpressionRetryTask implements Runnable {
    final BannerAdListener2 listener;

    ImpressionRetryTask(BannerAdListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        synchronized (listener) {
            if (BannerAdListener2.getShown(listener)) {
                return;
            }
            BannerAdListener2.setShown(listener, true);
        }
        if (listener.owner.mImpressionEventListener != null) {
            listener.owner.mImpressionEventListener.onBannerAdShow();
        }
    }
}
