package com.belrenor.adlistener;

/** Tells the developer's listener, when one is set, of the banner click (BannerEventForwarder queues it). */
public final class BannerClickedTask implements Runnable {
    final BannerEventForwarder forwarder;

    public BannerClickedTask(BannerEventForwarder forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public void run() {
        if (forwarder.bannerView.mDevListener != null) {
            forwarder.bannerView.mDevListener.onAdClick();
        }
    }
}
