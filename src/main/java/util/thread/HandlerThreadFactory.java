package util.thread;

import android.os.HandlerThread;

public final class HandlerThreadFactory {
    /**
     * A new handler thread under the name, already started so its looper is ready.
     */
    public static HandlerThread create(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }
}
