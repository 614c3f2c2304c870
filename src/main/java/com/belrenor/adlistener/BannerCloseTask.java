package com.belrenor.adlistener;

/** Tells the developer's listener, when one is set, that the banner closed (BannerEventForwarder queues it). */
public final class BannerCloseTask implements Runnable {
    final BannerEventForwarder forwarder;

    public BannerCloseTask(BannerEventForwarder forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public void run() {
        if (forwarder.bannerView.mDevListener != null) {
            forwarder.bannerView.mDevListener.onAdClose();
        }
    }
}
