package com.kwai.network.core;

/**
 * Tells a view that an event restyled it (EventUploadTask, after the view's onOptionalEvent): the
 * press-state start shows its next state, the update applies its visibility, and the end shows its
 * model, which the event has just replaced. Written from that caller; the tree says no more of the
 * three calls than their order.
 */
public class ListenerNotifier {
    public void notifyStart(AbstractAdView<?> view) {
        view.onStart(true);
    }

    public void notifyUpdate(AbstractAdView<?> view) {
        view.updateVisibility();
    }

    public void notifyEnd(AbstractAdView<?> view) {
        view.onEnd(true);
    }
}
