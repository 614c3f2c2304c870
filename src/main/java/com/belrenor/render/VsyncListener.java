/*
 * A process-wide Choreographer frame callback, driven entirely from its own HandlerThread so
 * `refCount` needs no lock. Message 0 obtains the Choreographer for that thread. Message 1
 * increments the count and attaches the callback when it becomes 1. Message 2 decrements the
 * count, and when it reaches 0 detaches the callback and resets the frame time. While attached,
 * `doFrame` records each frame time and re-posts itself 500 ms later. If
 * `Choreographer.getInstance` threw, the choreographer stays null and messages 1 and 2 do nothing.
 */
package com.belrenor.render;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Choreographer;

import com.StringDecoder;

import support.helpers.ThreadStarter;

public final class VsyncListener implements Choreographer.FrameCallback, Handler.Callback {
    private static final int CMD_REGISTER = 2;
    private static final int CMD_START = 1;
    private static final int COOLDOWN_MS = 500;
    private static final long INACTIVE = -0x7fffffffffffffffL; // marks that no frame time is set
    private static final int INIT_CHOREOGRAPHER = 0;
    public static final VsyncListener instance = new VsyncListener();

    public Choreographer choreographer;
    public final Handler handler;
    public int refCount;
    /**
     * `volatile` so threads other than the handler thread see the latest frame time. It is
     * `INACTIVE` when no callback is attached.
     */
    public volatile long lastFrameTimeNanos = INACTIVE;

    public VsyncListener() {
        HandlerThread thread = ThreadStarter.startHandlerThread(StringDecoder.decode(28528));
        this.handler = new Handler(thread.getLooper(), this);
        // Message 0 must run on this thread, because `Choreographer.getInstance` binds to the
        // calling thread's looper.
        this.handler.sendEmptyMessage(0);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (choreographer != null) {
            this.lastFrameTimeNanos = frameTimeNanos;
            // The timestamp refreshes roughly twice a second rather than on every frame.
            this.choreographer.postFrameCallbackDelayed(this, COOLDOWN_MS);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case INIT_CHOREOGRAPHER:
                try {
                    this.choreographer = Choreographer.getInstance();
                } catch (Throwable exception) {
                }
                return true;
            case CMD_START:
                if (this.choreographer != null) {
                    refCount++;
                    if (refCount == 1) { // only attach once
                        this.choreographer.postFrameCallback(this);
                    }
                }
                return true;
            case CMD_REGISTER:
                if (this.choreographer != null) {
                    refCount--;
                    if (refCount == 0) { // last one out
                        this.choreographer.removeFrameCallback(this);
                        this.lastFrameTimeNanos = INACTIVE;
                    }
                }
                return true;
        }
        // Returning false for an unknown `what` leaves the message unhandled.
        return false;
    }
}
