package io.bidmachine.rendering.utils

import android.os.Handler
import android.os.Looper
import io.bidmachine.iab.utils.CommonLog
import io.bidmachine.util.Executable

object UiUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Hands arg to executable on the main thread: at once when called there, else posted. A null
     * executable is skipped, and an exception it throws is logged, not rethrown.
     */
    /** Runs the task on the main thread: at once when called there, else posted. */
    @JvmStatic
    fun onUiThread(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }

    @JvmStatic
    fun <T> onUiThreadWithArgSafely(arg: T, executable: Executable<T>?) {
        if (executable == null) return
        val task = Runnable {
            try {
                executable.execute(arg)
            } catch (e: Exception) {
                CommonLog.e("UiUtils", e.toString())
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }
}
