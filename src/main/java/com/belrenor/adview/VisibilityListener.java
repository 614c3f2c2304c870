package com.belrenor.adview;

/** Hears when the host app comes into view (event 129) and leaves it (event 130). */
public final class VisibilityListener {
    /** What a visibility event is handed to. */
    public interface EventHandler {
        void handleEvent(int event);
    }

    public final EventHandler handler;

    public VisibilityListener(EventHandler handler) {
        this.handler = handler;
    }
}
