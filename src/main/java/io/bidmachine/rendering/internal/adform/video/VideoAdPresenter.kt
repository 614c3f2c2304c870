package io.bidmachine.rendering.internal.adform.video

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.StringDecoder
import io.bidmachine.rendering.Repository
import io.bidmachine.rendering.internal.Logger2
import io.bidmachine.rendering.internal.adform.AdElementContext
import io.bidmachine.rendering.internal.adform.AdformElement
import io.bidmachine.rendering.internal.adform.video.player.VideoPlayer
import io.bidmachine.rendering.internal.adform.video.player.VideoPlayerFactory
import io.bidmachine.rendering.internal.adform.video.player.VideoPlayerListener
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector
import io.bidmachine.rendering.internal.event.EventListener
import io.bidmachine.rendering.measurer.VideoMeasurer
import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.model.Error
import io.bidmachine.rendering.model.MediaSource
import io.bidmachine.rendering.model.UrlResourceSource
import io.bidmachine.rendering.utils.UiUtils

/**
 * Shows one video element, with a player field shared by two inner classes. load turns the params
 * into a MediaSource, creates the player on the UI thread and asks the repository for the video.
 * SourceCallback gives the returned Uri to the player and prepares it. PlayerListener passes
 * player events to the optional measurer and the event tracker, and it reports load, show and
 * failure results to the callback.
 */
class VideoAdPresenter(
    context: Context,
    ad: Any,
    repository: Repository,
    params: AdElementParams,
    callback: AdElementContext,
    eventListener: EventListener,
    brokenCreativeDetector: BrokenCreativeDetector?,
    private val measurer: VideoMeasurer?
) : AdformElement(context, ad, repository, params, callback, eventListener, brokenCreativeDetector) {

    /**
     * Null until the UI-thread block in load creates it, and null again after releasePlayer; every
     * control method calls through it null-safely, so calls made before creation or after release
     * do nothing.
     */
    private var player: VideoPlayer? = null

    /**
     * Hiding stops the player rather than pausing it, so it goes through the same UI-thread stop
     * as an explicit stop call.
     */
    override fun hide() {
        stop()
    }

    override fun load() {
        val resourceSources = this.getParams()
            .resource
            ?.source
        // A UrlResourceSource gives its url list; a resource source of any other type logs a
        // warning and yields null; with no resource source, the single params source, if set,
        // becomes a one-element list.
        val urls: List<String>? =
            if (resourceSources != null) {
                if (resourceSources is UrlResourceSource) {
                    resourceSources.urls
                } else {
                    logWarning(
                        StringDecoder.decode(19007) +
                            resourceSources::class.java.simpleName +
                            StringDecoder.decode(19008)
                    )
                    null
                }
            } else {
                getParams().source?.let {
                    listOf(it)
                }
            }
        // Null urls are passed as an empty list; when no MediaSource results, the load fails
        // through onLoadFailed and no player or download is started.
        val source = MediaSource.fromUrls(urls ?: emptyList())
        if (source == null) {
            handleError(Error(StringDecoder.decode(19009) + urls + ')'))
            return
        }
        // Stream delivery selects a fixed player type; every other delivery type takes the type
        // from a custom param in the params.
        val type = when (source.deliveryType) {
            MediaSource.DeliveryType.STREAM -> StringDecoder.decode(19010)
            else -> getParams().getCustomParam(StringDecoder.decode(7548))
        }
        // If the player is not yet assigned when the download finishes, the null-safe call in
        // SourceCallback.onSuccess skips setDataSource and prepare.
        UiUtils.onUiThread {
            try {
                val player = VideoPlayerFactory.create(getContext(), type)
                player.setListener(PlayerListener())
                measurer?.onViewCreated(player.getView())
                this.player = player
            } catch (e: Throwable) {
                Logger2.log(e)
                handleError(Error.create(e))
            }
        }
        // The fetch is tagged with this element's request tag, and its result arrives in
        // SourceCallback.
        getRepository().getVideo(source, getRequestTag(), SourceCallback())
    }

    override fun play() {
        UiUtils.onUiThread {
            player?.play()
        }
    }

    override fun stop() {
        UiUtils.onUiThread {
            player?.stop()
        }
    }

    override fun pause() {
        // The base pause runs first, then the player pause is posted to the UI thread.
        super.pause()
        UiUtils.onUiThread {
            player?.pause()
        }
    }

    override fun skip() {
        UiUtils.onUiThread {
            player?.skip()
        }
    }

    override fun getContentView(): View? {
        return player?.getView()
    }

    override fun handleClick() {
        super.handleClick()
        measurer?.onClicked()
    }

    override fun handleShown() {
        super.handleShown()
        measurer?.onShown()
    }

    /**
     * With no measurer, the elvis branch releases the player directly.
     */
    override fun destroy() {
        // With a measurer, the player is released once the measurer has finished
        measurer?.destroy {
            releasePlayer()
        } ?: run {
            releasePlayer()
        }
    }

    /**
     * Clearing the field after release turns all later player calls on this presenter into no-ops.
     */
    fun releasePlayer() {
        UiUtils.onUiThread {
            player?.release()
            player = null
        }
    }

    /**
     * The measurer hears about the container only if a player exists when the UI-thread block
     * runs.
     */
    override fun onAddedToContainer(container: ViewGroup) {
        UiUtils.onUiThread {
            player?.let {
                measurer?.onViewAddedToContainer(it.getView(), container)
            }
        }
    }

    override fun onFocusGained(viewId: Int?) {
        UiUtils.onUiThread {
            player?.onFocusGained(viewId)
        }
    }

    override fun onFocusLost(viewId: Int?) {
        UiUtils.onUiThread {
            player?.onFocusLost(viewId)
        }
    }

    /**
     * Load-stage errors go to onLoadFailed, and the measurer is told first.
     */
    private fun handleError(error: Error) {
        measurer?.onError(error)
        getCallback().onLoadFailed(this, error)
    }

    /**
     * Playback-stage errors go to onShowFailed instead, and the measurer is told first.
     */
    private fun handleFailure(error: Error) {
        measurer?.onError(error)
        getCallback().onShowFailed(this, error)
    }

    inner class SourceCallback : Repository.ResultCallback<Uri, Error> {

        /**
         * Loading is not finished here: prepare leads to PlayerListener.onReady, which reports
         * onLoaded. A throw from setDataSource or prepare is reported as a load failure.
         */
        override fun onSuccess(data: Uri) {
            UiUtils.onUiThread {
                try {
                    player?.let {
                        it.setDataSource(data)
                        it.prepare()
                    }
                } catch (e: Throwable) {
                    Logger2.log(e)
                    handleError(Error.create(e))
                }
            }
        }

        override fun onError(error: Error) {
            handleError(error)
        }

    }

    inner class PlayerListener : VideoPlayerListener {

        /**
         * This callback and the other quartile, midpoint and completion callbacks each notify the
         * measurer before the event tracker.
         */
        override fun onFirstQuartile(player: VideoPlayer) {
            measurer?.onMediaFirstQuartile()
            getEventTracker().onFirstQuartile()
        }

        override fun onVolumeChanged(player: VideoPlayer, volume: Float) {
            measurer?.onMediaVolumeChanged(volume)
        }

        override fun onProgress(player: VideoPlayer, time: Long) {
            // The tracker gets the player's full duration together with the current position.
            getEventTracker().onProgress(player.getDuration(), time)
        }

        override fun onPlaybackError(player: VideoPlayer, error: Error) {
            handleFailure(error)
        }

        /**
         * The reported id is the container view's id, not the player's, and it is null when there
         * is no container view.
         */
        override fun onFocusChanged(player: VideoPlayer, hasFocus: Boolean) {
            val focusedViewId = getContainerView()?.id
            if (hasFocus) {
                getEventTracker().onFocusGained(focusedViewId)
            } else {
                getEventTracker().onFocusLost(focusedViewId)
            }
        }

        /**
         * Each resume goes through handleShown, so the base shown handling and measurer.onShown
         * run again on every resume, before onMediaResumed.
         */
        override fun onResumed(player: VideoPlayer) {
            handleShown()
            measurer?.onMediaResumed()
            getEventTracker().onResumed()
        }

        override fun onLoadError(player: VideoPlayer, error: Error) {
            handleError(error)
        }

        override fun onPaused(player: VideoPlayer) {
            measurer?.onMediaPaused()
            getEventTracker().onPaused()
        }

        override fun onSkipped(player: VideoPlayer) {
            measurer?.onMediaSkipped()
            getEventTracker().onSkipped()
        }

        override fun onThirdQuartile(player: VideoPlayer) {
            measurer?.onMediaThirdQuartile()
            getEventTracker().onThirdQuartile()
        }

        /**
         * This callback, not SourceCallback, completes the load: the measurer gets the ready view,
         * then the callback gets onLoaded with the outer presenter.
         */
        override fun onReady(player: VideoPlayer) {
            measurer?.onViewReady(player.getView())
            getCallback().onLoaded(this@VideoAdPresenter)
        }

        override fun onStarted(player: VideoPlayer) {
            // The duration and volume are read from the player when playback starts.
            measurer?.onMediaStarted(
                player.getDuration(),
                player.getVolume()
            )
            getEventTracker().onStarted()
        }

        override fun onMidpoint(player: VideoPlayer) {
            measurer?.onMediaMidpoint()
            getEventTracker().onMidpoint()
        }

        override fun onCompleted(player: VideoPlayer) {
            measurer?.onMediaCompleted()
            getEventTracker().onCompleted()
        }

    }

}
