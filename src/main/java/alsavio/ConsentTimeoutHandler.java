package alsavio;

import android.os.Handler;
import android.os.Looper;

/** The consent manager's main-thread handler (its waits for the consent flow run on it). */
public final class ConsentTimeoutHandler extends Handler {
    public final ConsentManager manager;

    public ConsentTimeoutHandler(ConsentManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }
}
