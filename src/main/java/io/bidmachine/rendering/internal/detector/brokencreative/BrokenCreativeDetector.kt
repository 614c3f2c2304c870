/*
 * Repeatedly screenshots a view, runs a set of image checks on each shot in parallel, and merges
 * their weighted verdicts into one broken or valid decision that is reported to a listener. start
 * builds a single DetectionTask and schedules it on a handler thread after the configured timeout.
 * Each run captures a screenshot and fans it out to one AlgorithmTask per algorithm on a coroutine
 * pool; when the last one finishes, processResults scores the batch and either reschedules the
 * same task or suspends detection. The started, suspended and destroyed flags gate all work, and
 * lock guards pendingTask.
 */
package io.bidmachine.rendering.internal.detector.brokencreative

import android.graphics.Bitmap
import android.os.Handler
import android.view.View

import com.StringDecoder

import io.bidmachine.rendering.internal.Logger2
import io.bidmachine.rendering.internal.detector.brokencreative.algorithm.BrokenCreativeAlgorithm
import io.bidmachine.rendering.internal.detector.brokencreative.algorithm.BrokenCreativeAlgorithmFactory
import io.bidmachine.rendering.internal.screenshot.ScreenshotListener
import io.bidmachine.rendering.internal.screenshot.ScreenshotTaker
import io.bidmachine.rendering.model.BrokenCreativeAlgorithmResult
import io.bidmachine.rendering.model.BrokenCreativeDetectorParams
import io.bidmachine.rendering.model.BrokenCreativeEvent
import io.bidmachine.rendering.model.StopDetectorAfter
import io.bidmachine.util.createDownscaledBitmapSafely
import io.bidmachine.util.recycleSafely
import io.bidmachine.util.taskmanager.CancelableTask
import io.bidmachine.util.taskmanager.coroutine.CoroutineTaskManager
import io.bidmachine.util.taskmanager.handler.HandlerTaskManager

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import util.thread.HandlerThreadFactory

class BrokenCreativeDetector(
    private val creativeIndex: Int,
    private val creativeId: String,
    private val detectorParams: BrokenCreativeDetectorParams,
    private val callback: BrokenCreativeDetectorListener,
) {

    /**
     * Written in start on the caller's thread and read in processResults on worker threads, so it
     * is volatile.
     */
    @Volatile
    private var startTime = 0L

    private val lock = Any()
    private var pendingTask: DetectionTask? = null

    /**
     * The handler thread is created only on first use of taskManager; cancelPendingTask touches it
     * only when a task exists, so destroying a never-started detector does not create a thread.
     */
    private val taskManagerLazy = lazy {
        HandlerTaskManager(Handler(HandlerThreadFactory.create(StringDecoder.decode(82864)).looper))
    }
    private val taskManager by taskManagerLazy

    private val reportedEvents = CopyOnWriteArrayList<BrokenCreativeEvent>()
    private val started = AtomicBoolean(false)
    private val destroyed = AtomicBoolean(false)
    private val suspended = AtomicBoolean(false)

    /**
     * Once suspended or destroyed is set, nothing in this class clears it, so both states end
     * detection for good.
     */
    private val isActive: Boolean
        get() = isStarted && !isSuspended && !isStopped

    private val isStopped: Boolean
        get() = destroyed.get()
    private val isStarted: Boolean
        get() = started.get()
    private val isSuspended: Boolean
        get() = suspended.get()

    /**
     * Example: weights 2, 1 and 1 with only the weight-2 check broken give 2 / 4 = 0.5, which
     * counts as broken when weightThreshold is 0.5 or lower. An empty list scores 0, so it counts
     * as broken only when the threshold is 0 or less.
     */
    private fun processResults(
        results: List<BrokenCreativeAlgorithmResult>
    ) {
        if (!isActive) {
            return
        }
        var maxSum = 0.0
        var brokenSum = 0.0

        // Calculate score
        for (result in results) {
            val weight = result.algorithmParams.weight.toDouble()
            if (result.isBroken) brokenSum += weight
            maxSum += weight
        }

        // If total weight is 0 (no algorithms), we treat score as 0.
        val score = if (maxSum == 0.0) 0.0 else (brokenSum / maxSum)
        val isBroken = score >= detectorParams.weightThreshold

        // If "errorOnly" is true, skip reporting "Good" results.
        val shouldReport = !detectorParams.isErrorOnly || isBroken
        if (shouldReport) {
            val event = BrokenCreativeEvent(
                AdvertisingSignalProvider.fromBroken(isBroken),
                creativeIndex,
                creativeId,
                System.currentTimeMillis() - startTime,
                results,
            )
            // Check if event report is duplicated or not
            val isReportAvailable = detectorParams.isAllowDuplicate || !reportedEvents.contains(event)
            // Duplicates are found with contains, which relies on BrokenCreativeEvent equality.
            if (isReportAvailable) {
                // Mark result as reported to avoid reporting the same value in the future
                reportedEvents.add(event)
                // Report event
                reportEvent(event)
            }
        }
        val stopAfter = detectorParams.stopAfter
        // ValidCreative keeps running while the creative looks broken and stops at the first valid
        // result; BrokenCreative does the reverse; Never always reschedules.
        val shouldContinue = (stopAfter == StopDetectorAfter.ValidCreative && isBroken)
                || (stopAfter == StopDetectorAfter.BrokenCreative && !isBroken)
                || stopAfter == StopDetectorAfter.Never

        if (shouldContinue) {
            // Stop condition not reached yet, schedule next detection
            rescheduleTask()
        } else {
            // Suspending makes isActive false, so later callbacks and start calls do nothing.
            suspended.set(true)
        }
    }

    private fun reportEvent(
        event: BrokenCreativeEvent
    ) {
        // Checked again because the detector may be destroyed or suspended between scoring and
        // reporting.
        if (!isActive) return
        Logger2.log(StringDecoder.decode(18904), StringDecoder.decode(82867), event)
        callback.onBrokenCreativeEvent(event)
    }

    private fun cancelPendingTask() {
        synchronized(lock) {
            pendingTask?.let {
                taskManager.cancel(it)
            }
        }
    }

    /**
     * The same DetectionTask object is reused each cycle: any scheduled run is cancelled first so
     * only one run is queued, then it is scheduled again with timeout as the delay. The lock is
     * reentrant, so the nested cancelPendingTask call is allowed.
     */
    private fun rescheduleTask(): Unit = synchronized(lock) {
        // Cancel pending broken creative detection
        cancelPendingTask()
        if (!isActive) return
        // Schedule pending broken creative detection
        pendingTask?.let {
            taskManager.scheduleSafely(it, detectorParams.timeout)
        }
    }

    fun start(view: View) {
        // The flags are checked before taking the lock so a suspended or destroyed detector
        // returns at once.
        if (isSuspended || isStopped) return
        synchronized(lock) {
            // compareAndSet makes repeated start calls no-ops until resetDetection clears started.
            if (!started.compareAndSet(false, true)) {
                return
            }
            var algorithms = detectorParams.algorithms.map {
                BrokenCreativeAlgorithmFactory.create(it)
            }
            // With no algorithms, started stays true and no task is created, so later start calls
            // return until a reset.
            if (algorithms.isEmpty()) return
            this.startTime = System.currentTimeMillis()

            pendingTask = DetectionTask(
                view = view,
                handler = taskManager.handler,
                downscaleFactor = detectorParams.downscaleFactor,
                algorithms = algorithms,
            ) { results ->
                processResults(results)
            }
            rescheduleTask()
        }
    }

    fun destroy() {
        destroyed.set(true)
        resetDetection()
    }

    /**
     * Clears started so start can run again, unless the detector is suspended or destroyed.
     */
    fun resetDetection() = synchronized(lock) {
        started.set(false)
        cancelPendingTask()
        pendingTask = null
    }

    /**
     * Runs one detection cycle: screenshot, downscale, parallel checks, then one onComplete call
     * with every result gathered.
     */
    class DetectionTask(
        view: View,
        private val handler: Handler,
        private val downscaleFactor: Double,
        private val algorithms: List<BrokenCreativeAlgorithm>,
        private val onComplete: (List<BrokenCreativeAlgorithmResult>) -> Unit
    ) : CancelableTask() {

        private val taskManager = CoroutineTaskManager(
            CoroutineScope(
                CoroutineName(StringDecoder.decode(82863)) + SupervisorJob() + Dispatchers.Default
            )
        )

        /**
         * Held weakly so the detector does not keep the view alive; if the view is gone, runTask
         * returns without calling onComplete, so no further cycle is scheduled.
         */
        private val viewRef = WeakReference(view)
        private val pendingTasks = CopyOnWriteArrayList<AlgorithmTask>()
        private val results = CopyOnWriteArrayList<BrokenCreativeAlgorithmResult>()

        private val isActive: Boolean
            get() = !isCanceled

        override fun runTask() {
            val view = viewRef.get() ?: return
            // Results from the previous cycle are dropped because the task instance is reused.
            results.clear()
            // Request screenshot
            ScreenshotTaker.takeScreenshot(view, handler, Bitmap.Config.ARGB_8888, ScreenshotCallback())
        }

        override fun setCancel(cancel: Boolean) {
            super.setCancel(cancel)
            // Cancel pending algorithm tasks
            if (cancel) {
                // Cancelling the cycle also cancels in-flight algorithm work.
                pendingTasks.forEach { taskManager.cancel(it) }
                pendingTasks.clear()
            }
        }

        private fun analyzeScreenshot(screenshot: Bitmap) {
            if (!isActive) {
                screenshot.recycleSafely()
                return
            }
            // Downscale screenshot if necessary
            val scaledScreenshot = screenshot.createDownscaledBitmapSafely(downscaleFactor)
            // Recycle original screenshot if a scaled copy was created
            if (scaledScreenshot != screenshot) {
                screenshot.recycleSafely()
            }
            // Checked again because the task may be cancelled while downscaling.
            if (!isActive) {
                scaledScreenshot.recycleSafely()
                return
            }
            val tasks = algorithms.map { algorithm ->
                AlgorithmTask(
                    algorithm = algorithm,
                    bitmap = scaledScreenshot,
                    callback = ::onAlgorithmFinished
                )
            }
            // All tasks are registered before any is launched, so a fast finisher cannot empty the
            // list and notify while others are still unstarted. A task the pool rejects is removed
            // at once, so the count still reaches zero.
            pendingTasks.addAll(tasks)
            tasks.forEach { task ->
                // Mark as failed if executor was rejected job
                if (!taskManager.executeSafely(task)) {
                    removePendingTask(task)
                }
            }
        }

        private fun onAlgorithmFinished(
            task: AlgorithmTask,
            result: BrokenCreativeAlgorithmResult?
        ) {
            // Save result
            if (result != null) {
                results.add(result)
            }
            // Mark as completed and remove from pending queue
            removePendingTask(task)
        }

        private fun removePendingTask(task: AlgorithmTask) {
            // Removal and the emptiness check are done together under the list's monitor, so only
            // the call that removes the last task gets true. A second removal of the same task
            // returns false and cannot notify twice.
            val allCompleted = synchronized(pendingTasks) {
                pendingTasks.remove(task) && pendingTasks.isEmpty()
            }
            // Notify results only if all tasks completed
            if (allCompleted) {
                notifyResults()
            }
        }

        private fun notifyResults() {
            if (!isActive) return
            onComplete(results.toList())
        }

        /**
         * Publishes whatever results have been collected so far, even if some checks are still
         * pending.
         */
        fun finish() = notifyResults()

        inner class ScreenshotCallback : ScreenshotListener {

            override fun onScreenshotCaptured(bitmap: Bitmap) = analyzeScreenshot(bitmap)
            // A failed capture reports an empty result list, which processResults scores as 0.
            override fun onScreenshotFailed() = notifyResults()
        }
    }

    /**
     * Runs one algorithm on the shared bitmap and always calls the callback, even without a
     * result, so the parent's pending count still drops.
     */
    class AlgorithmTask(
        private val algorithm: BrokenCreativeAlgorithm,
        private val bitmap: Bitmap,
        private val callback: (AlgorithmTask, BrokenCreativeAlgorithmResult?) -> Unit
    ) : CancelableTask() {

        override fun runTask() {
            val start = System.currentTimeMillis()
            val isBroken = algorithm.detectSafely(bitmap)
            val result = if (isBroken != null) {
                BrokenCreativeAlgorithmResult(
                    isBroken,
                    algorithm.params,
                    System.currentTimeMillis() - start
                )
            } else {
                // A null verdict from detectSafely is left out of scoring, but the task still
                // counts as finished.
                null
            }
            callback(this, result)
        }
    }
}
