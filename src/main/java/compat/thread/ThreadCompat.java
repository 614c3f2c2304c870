package compat.thread;

import android.os.HandlerThread;

public final class ThreadCompat {
    /**
     * A new handler thread under the name, already started so its looper is ready.
     */
    public static HandlerThread newHandlerThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }
}
