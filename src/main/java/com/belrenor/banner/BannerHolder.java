package com.belrenor.banner;

/** A banner whose load is pending: the controller that task.LoadTask and task.FailTask finish. */
public final class BannerHolder {
    public final BannerController controller;

    public BannerHolder(BannerController controller) {
        this.controller = controller;
    }
}
