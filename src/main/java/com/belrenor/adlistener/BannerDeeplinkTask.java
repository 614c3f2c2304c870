package com.belrenor.adlistener;

/** Tells the developer's listener, when one is set, whether the banner's deep link opened (BannerEventForwarder queues it). */
public final class BannerDeeplinkTask implements Runnable {
    final BannerEventForwarder forwarder;
    final boolean success;

    public BannerDeeplinkTask(BannerEventForwarder forwarder, boolean success) {
        this.forwarder = forwarder;
        this.success = success;
    }

    @Override
    public void run() {
        if (forwarder.bannerView.mDevListener != null) {
            forwarder.bannerView.mDevListener.onDeeplinkCallback(success);
        }
    }
}
