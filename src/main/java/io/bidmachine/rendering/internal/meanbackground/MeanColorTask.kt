/*
 * Runs one background capture as a cancellable suspend task. It captures the weakly held view
 * through the BackgroundProvider under a timeout, timing the work with the PerformanceLogger. It
 * then recycles the bitmap and passes the data to onResult, or calls onEmpty, on the main
 * dispatcher.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Bitmap
import android.view.View
import com.SigL360
import io.bidmachine.rendering.internal.DispatcherProvider
import io.bidmachine.util.recycleSafely
import io.bidmachine.util.taskmanager.SuspendCancellableTask
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class MeanColorTask(
    view: View,
    private val timeoutMillis: Long,
    private val processor: BackgroundProvider,
    private val sampler: PerformanceLogger,
    private val onEmpty: () -> Unit,
    private val onResult: (Any) -> Unit
) : SuspendCancellableTask() {

    /**
     * The view is held weakly so a queued task does not keep it alive after it leaves the screen.
     */
    private val viewRef: WeakReference<View> = WeakReference(view)

    override suspend fun runTask(context: CoroutineContext) {
        val result = sampleWithTimeout(context, timeoutMillis)
        // The result is null after a timeout or when the view was collected; in both cases no
        // callback runs.
        if (result != null) {
            dispatchResult(context, result.data, result.bitmap)
        }
        // This is reached on every normal return, whether a result arrived or not.
        setCancel(true)
    }

    private suspend fun sampleWithTimeout(
        context: CoroutineContext,
        timeout: Long
    ): BackgroundProvider.BackgroundResult? = sampler.runTimed(SigL360.d(74688)) {
        withTimeoutOrNull(timeout) {
            val view = viewRef.get() ?: return@withTimeoutOrNull null
            processor.captureBackground(context, view)
        }
    }

    private suspend fun dispatchResult(
        context: CoroutineContext,
        data: Any?,
        bitmap: Bitmap?
    ) {
        // The bitmap is recycled before the switch to main, so callbacks receive only the data and
        // never the bitmap.
        bitmap?.recycleSafely()

        // Adding the main dispatcher keeps the task's job and elements but moves the callbacks
        // onto the main thread.
        withContext(context + DispatcherProvider.get().mainDispatcher()) {
            if (data != null) {
                onResult(data)
            } else {
                onEmpty()
            }
        }
    }
}
