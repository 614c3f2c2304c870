/*
 * Handler callback that passes each message's obj to the host's target and returns false, so the
 * Handler's own handleMessage still runs afterwards.
 */
package alsavio;

import android.os.Handler;
import android.os.Message;

public final class MessageDispatcher implements Handler.Callback {
    public final MediationHost owner;

    public MessageDispatcher(MediationHost host) { this.owner = host; }

    @Override
    public final boolean handleMessage(Message m) {
        owner.target.dispatch(m.obj);
        return false;
    }
}
