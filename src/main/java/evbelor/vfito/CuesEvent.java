/*
 * Listener-set event that hands one fixed list of cues to each Player.Listener it is invoked with.
 */
package evbelor.vfito;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import java.util.List;

public final class CuesEvent implements ListenerSet.Event {
    /**
     * The constructor stores the list as given, without copying it, so later changes to that list
     * reach the listeners.
     */
    public final List cues;

    public CuesEvent(List cues) {
        this.cues = cues;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        List list = this.cues;
        ((Player.Listener) listener).onCues(list);
    }
}
