/*
 * A HandlerThread that creates a RenderSurface on its own looper and blocks the caller until the
 * surface exists. `createSurface` starts the thread, builds the handler and FrameSource, and posts
 * `MSG_INIT` with the secure mode. It then waits on this object's monitor until `handleMessage`
 * sets the surface or stores a failure and calls `notify`. Failures are rethrown on the caller's
 * thread. `MSG_RELEASE` releases the FrameSource and quits the thread.
 */
package com.belrenor.render;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.StringDecoder;
import com.belrenor.video.FrameSource;

public final class RenderThread extends HandlerThread implements Handler.Callback {

    private static final int MSG_INIT = 1;
    static final int MSG_RELEASE = 2;

    public FrameSource surfaceWrapper;
    public RenderSurface surface;
    public Handler handler;
    public Error error;
    public RuntimeException runtimeException;

    public RenderThread() {
        super(StringDecoder.decode(44258));
    }

    /**
     * Calls `start()`, so a second call on the same instance throws `IllegalThreadStateException`.
     */
    public RenderSurface createSurface(int secureMode) {
        start();
        handler = new Handler(getLooper(), this);
        surfaceWrapper = new FrameSource(handler);
        boolean waitedInterrupted = false;
        
        synchronized (this) {
            Handler messageHandler = this.handler;
            // The message is posted while holding the monitor, so the handler's `notify` cannot
            // run before this thread is waiting.
            messageHandler.obtainMessage(MSG_INIT, secureMode, 0).sendToTarget();
            // The loop guards against spurious wakeups, and an interrupt keeps it waiting rather
            // than abandoning the result.
            while (surface == null && runtimeException == null && error == null) {
                try {
                    this.wait();
                } catch (InterruptedException e) {
                    waitedInterrupted = true;
                }
            }
        }

        if (waitedInterrupted) {
            // Restores the interrupt status that was swallowed while waiting.
            Thread.currentThread().interrupt();
        }
        if (runtimeException != null) {
            throw runtimeException;
        } else if (error != null) {
            throw error;
        } else {
            RenderSurface result = this.surface;
            result.getClass();
            return result;
        }
    }

    public void init(int secureMode) {
        surfaceWrapper.getClass();

        this.surfaceWrapper.init(secureMode);
        this.surface = new RenderSurface(RenderThread.this, surfaceWrapper.getSurfaceTexture());
    }

    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                try {
                    init(msg.arg1);
                } catch (RuntimeException e) {
                    Log.e(StringDecoder.decode(44259), StringDecoder.decode(44261), e);
                    this.runtimeException = e;
                } catch (Error e) {
                    Log.e(StringDecoder.decode(44259), StringDecoder.decode(44261), e);
                    this.error = e;
                } finally {
                    // Runs in `finally` so the waiting caller is woken on both success and
                    // failure.
                    synchronized (this) {
                        notify();
                    }
                }
                return true;
            case MSG_RELEASE:
                try {
                    surfaceWrapper.getClass();
                    surfaceWrapper.release();
                } catch (Throwable error) {
                    Log.e(StringDecoder.decode(44259), StringDecoder.decode(44260), error);
                } finally {
                    // The thread quits even if releasing the FrameSource throws.
                    quit();
                }
                return true;
            default:
                return true;
        }
    }
}
