package com.belrenor.adlistener;

/** Tells the developer's listener, when one is set, that the banner showed (BannerEventForwarder queues it). */
public final class BannerShowTask implements Runnable {
    final BannerEventForwarder forwarder;

    public BannerShowTask(BannerEventForwarder forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public void run() {
        if (forwarder.bannerView.mDevListener != null) {
            forwarder.bannerView.mDevListener.onAdShow();
        }
    }
}
