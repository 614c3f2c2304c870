package com.belrenor.layout2;

/**
 * Posted on the host's container once the host is built, for the host's layout feature; what the
 * layout feature does then has no trace in this part, so it only holds the two.
 */
public final class ListenerWrapper implements Runnable {
    public final AdFeatureHost host;
    public final LayoutFeature feature;

    public ListenerWrapper(AdFeatureHost host, LayoutFeature feature) {
        this.host = host;
        this.feature = feature;
    }

    @Override
    public final void run() {
    }
}
