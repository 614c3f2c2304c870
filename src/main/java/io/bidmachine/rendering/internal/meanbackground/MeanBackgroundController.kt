/*
 * Schedules an asynchronous sampling of the colors behind a view and reports the result through
 * caller callbacks. Each public call wraps a capture-and-analyze pipeline in a MeanColorTask and
 * hands it to a coroutine task manager. The finder, screenshot loader, pixel reader, grid splitter
 * and performance logger are created once and shared by every call. The color sampler and mean
 * calculator are rebuilt per call because they depend on the caller's background color. Both
 * public methods return at once, and the callbacks arrive later on the main dispatcher.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.view.View
import io.bidmachine.rendering.internal.DispatcherProvider
import io.bidmachine.rendering.internal.meanbackground.BackgroundPixelMatcher.MatchConfig
import io.bidmachine.rendering.internal.meanbackground.MeanColorCalculator.AverageParams
import io.bidmachine.util.log.LoggerInstance
import io.bidmachine.util.taskmanager.TaskManager
import io.bidmachine.util.taskmanager.coroutine.CoroutineTaskManager
import io.bidmachine.util.taskmanager.handler.HandlerTaskManager
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * The default context pairs a SupervisorJob with the background dispatcher, so a task that fails
 * does not cancel other tasks started from the same controller.
 */
class MeanBackgroundController(
    private val coroutineContext: CoroutineContext = SupervisorJob() + DispatcherProvider.get().backgroundDispatcher(),
    private val config: MeanBackgroundConfig = MeanBackgroundConfig(),
) {

    private val taskManager: TaskManager by lazy {
        // The context is qualified with this@ so the lazy block uses the constructor's context
        // rather than another coroutineContext in scope; every task from both public methods runs
        // through this one manager.
        CoroutineTaskManager(this@MeanBackgroundController.coroutineContext)
    }
    private val handlerTaskManager: HandlerTaskManager by lazy(
        HandlerTaskManager.Priority.Highest::createByPriority
    )
    private val logger: LoggerInstance by lazy(LoggerImpl::create)
    /**
     * One instance is passed both as the pipeline's runner and as the task's sampler, so all
     * timing for a call goes to the same logger.
     */
    private val imageProcessor: PerformanceLogger by lazy {
        PerformanceLogger(logger)
    }
    private val sizeProvider: LargestChildFinder by lazy(
        ::LargestChildFinder
    )

    private val meanSampler: ScreenshotBackgroundLoader by lazy {
        // The loader is built once: with the default config the target is 200 wide by 512 high
        // (sizeRange.first and last), and it posts work through the highest-priority handler.
        ScreenshotBackgroundLoader(
            config = ScreenshotBackgroundLoader.ScaleConfig(
                targetWidth = config.sizeRange.first,
                targetHeight = config.sizeRange.last,
                scaleStrategy = ScreenshotBackgroundLoader.ScaleConfig.ScaleStrategy.FitScale
            ),
            dispatchers = DispatcherProvider.get(),
            handler = handlerTaskManager.handler
        )
    }

    /**
     * One reader is shared by every ColorSampler and MeanColorCalculator this controller creates.
     */
    private val pixelSampler: BitmapPixelReader = BitmapPixelReader()

    /**
     * The grid starts at minSize (5) and may grow to maxSize (25) with a threshold of 512; only
     * the cached path uses it, and the same instance serves all calls.
     */
    private val mainConfig: RectSplitter = RectSplitter(
        config = RectSplitter.Config(
            initialGridSize = config.minSize,
            maxGridSize = config.maxSize,
            threshold = PreloadRecord.Threshold(config.sizeRange.last)
        )
    )

    private val colorStrategy: ColorSampler.Strategy = ColorSampler.Strategy(
        step = 35,
        threshold = PreloadRecord.Threshold(config.sizeRange.last)
    )

    /**
     * The sampler is built per call because the matcher embeds the caller's color, which may be
     * null, together with the thresholds 0.01, 0.02 and 0.04 by default.
     */
    private fun applyProcessorConfiguration(
        backgroundColor: Int?
    ): ColorSampler = ColorSampler(
        coroutineContext,
        colorStrategy,
        BackgroundPixelMatcher(
            config = MatchConfig(
                backgroundColor,
                config.lowThreshold,
                config.midThreshold,
                config.highThreshold
            )
        ),
        pixelSampler
    )

    /**
     * A null color falls back to opaque black, which the calculator returns for rects outside the
     * bitmap; lowerBound is 512 and the radius bounds are radiusRange's 1 and 8.
     */
    private fun configureMeanColorProcessing(
        backgroundColor: Int?,
    ): MeanColorCalculator = MeanColorCalculator(
        AverageParams(
            defaultColor = backgroundColor ?: 0xFF000000.toInt(),
            lowerBound = config.sizeRange.last,
            upperBound = config.radiusRange.first,
            steps = config.radiusRange.last,
            strategy = AverageParams.InterpolationStrategy.LerpInterpolator
        ),
        pixelSampler
    )

    /**
     * The task gets a 1000 ms limit and the resolver pipeline. If the view is collected or the
     * limit passes, neither callback runs.
     */
    fun applyMeanBackground(
        view: View,
        backgroundColor: Int?,
        onEmpty: () -> Unit,
        onResult: (Any) -> Unit
    ) {
        taskManager.executeSafely(
            MeanColorTask(
                view = view,
                timeoutMillis = 1000,
                processor = MeanBackgroundResolver(
                    viewLocator = sizeProvider,
                    bitmapCapturer = meanSampler,
                    rectDetector = applyProcessorConfiguration(backgroundColor),
                    colorCalculator = configureMeanColorProcessing(backgroundColor),
                    runner = imageProcessor
                ),
                sampler = imageProcessor,
                onResult = onResult,
                onEmpty = onEmpty
            )
        )
    }

    /**
     * Scheduling is the same as in applyMeanBackground; the difference is that the analyzer also
     * receives the shared RectSplitter grid.
     */
    fun applyMeanBackgroundCached(
        view: View,
        backgroundColor: Int?,
        onEmpty: () -> Unit,
        onResult: (Any) -> Unit
    ) {
        taskManager.executeSafely(
            MeanColorTask(
                view = view,
                timeoutMillis = 1000,
                processor = MeanBackgroundAnalyzer(
                    viewFinder = sizeProvider,
                    viewCapturer = meanSampler,
                    sampler = applyProcessorConfiguration(backgroundColor),
                    rectSplitter = mainConfig,
                    meanCalculator = configureMeanColorProcessing(backgroundColor),
                    timedRunner = imageProcessor
                ),
                sampler = imageProcessor,
                onResult = onResult,
                onEmpty = onEmpty
            )
        )
    }

    private companion object

    /**
     * sizeRange drives the scaling target and thresholds, minSize and maxSize the grid,
     * radiusRange the averaging radius, and the three floats the matcher thresholds in rising
     * order.
     */
    data class MeanBackgroundConfig(
        val sizeRange: IntRange = 200..512,
        val minSize: Int = 5,
        val maxSize: Int = 25,
        val radiusRange: IntRange = 1..8,
        val lowThreshold: Float = 0.01f,
        val midThreshold: Float = 0.02f,
        val highThreshold: Float = 0.04f
    )
}
