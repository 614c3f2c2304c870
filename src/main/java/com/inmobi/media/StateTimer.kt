package com.inmobi.media

import android.os.Handler
import android.os.Looper

/** One timer per ad unit state: when a started state's time runs out, the listener is told. */
class StateTimer(private val listener: StateTimeoutListener) {
    private val handler = Handler(Looper.getMainLooper())
    private val running = HashMap<Byte, Runnable>()

    /** Starts (or restarts) the state's timer; true once it runs. */
    @Synchronized
    fun start(state: Byte, timeoutMillis: Long): Boolean {
        stop(state)
        val timeout = Runnable {
            synchronized(this) { running.remove(state) }
            listener.onStateTimeout(state)
        }
        running[state] = timeout
        return handler.postDelayed(timeout, timeoutMillis)
    }

    @Synchronized
    fun stop(state: Byte) {
        running.remove(state)?.let { handler.removeCallbacks(it) }
    }
}
