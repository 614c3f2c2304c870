package support.helpers;

import android.os.HandlerThread;

public final class ThreadStarter {
    /**
     * A new handler thread under the name, already started so its looper is ready.
     */
    public static HandlerThread startHandlerThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }
}
