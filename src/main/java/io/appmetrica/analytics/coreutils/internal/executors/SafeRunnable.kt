package io.appmetrica.analytics.coreutils.internal.executors

/** A task whose failure is caught, so that it can't end the thread that runs it. */
abstract class SafeRunnable : Runnable {
    override fun run() {
        try {
            runSafety()
        } catch (t: Throwable) {
            android.util.Log.e("AppMetrica", "task failed", t)
        }
    }

    abstract fun runSafety()
}
