/*
 * Delivers onRenderedFirstFrame to a media3 Player.Listener as a ListenerSet.Event.
 */
package evbelor.vfito;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class RenderedFirstFrameEvent implements ListenerSet.Event {

    public RenderedFirstFrameEvent() {}

    /**
     * A listener that is not a Player.Listener throws ClassCastException.
     */
    @Override
    public final void invoke(Object listener) {

        ((Player.Listener) listener).onRenderedFirstFrame();
    }

    public RenderedFirstFrameEvent(int i) {}
}
