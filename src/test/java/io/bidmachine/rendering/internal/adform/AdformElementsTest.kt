package io.bidmachine.rendering.internal.adform

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.StringDecoder
import io.bidmachine.rendering.Repository
import io.bidmachine.rendering.internal.DispatcherProvider2
import io.bidmachine.rendering.internal.RoundedDrawable
import io.bidmachine.rendering.internal.adform.image.ImageElement
import io.bidmachine.rendering.internal.adform.label.TextElement
import io.bidmachine.rendering.internal.adform.progress.ProgressElement
import io.bidmachine.rendering.internal.adform.video.VideoAdPresenter
import io.bidmachine.rendering.internal.adform.video.player.VideoPlayerFactory
import io.bidmachine.rendering.internal.event.AdEventTracker
import io.bidmachine.rendering.internal.event.EventFilter
import io.bidmachine.rendering.internal.event.EventHandler
import io.bidmachine.rendering.internal.view.ProgressView
import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.model.AppearanceParams
import io.bidmachine.rendering.model.Error
import io.bidmachine.rendering.model.EventTaskParams
import io.bidmachine.rendering.model.EventTaskType
import io.bidmachine.rendering.model.EventType
import io.bidmachine.rendering.model.MediaSource
import io.bidmachine.rendering.model.ResourceParams
import io.bidmachine.rendering.model.ResourceSource
import io.bidmachine.rendering.model.UrlResourceSource
import io.bidmachine.util.dpToPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdformElementsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val ad = Any()

    /** Keeps each image and video request so the test answers it. */
    private class RecordingRepository : Repository {
        val requests = mutableListOf<Pair<MediaSource, Repository.ResultCallback<Bitmap, Error>>>()
        val videos = mutableListOf<Triple<MediaSource, Any, Repository.ResultCallback<Uri, Error>>>()
        override fun getImage(source: MediaSource, tag: Any, callback: Repository.ResultCallback<Bitmap, Error>) {
            requests += source to callback
        }
        override fun getVideo(source: MediaSource, tag: Any, callback: Repository.ResultCallback<Uri, Error>) {
            videos += Triple(source, tag, callback)
        }
    }

    private class RecordingContext : AdElementContext {
        val events = mutableListOf<String>()
        override fun onElementReady(element: AdformElement) {
            events += "ready"
        }
        override fun onLoaded(element: AdformElement) {
            events += "loaded"
        }
        override fun onLoadFailed(element: AdformElement, error: Error) {
            events += "failed " + error.message
        }
        override fun onShowFailed(element: AdformElement, error: Error) {
            events += "show failed " + error.message
        }
    }

    private val noEvents = object : EventFilter {
        override fun matches(arguments: List<*>) = false
    }
    /** The events the elements' tracker hands on; its coroutines run under [eventJobs]. */
    private val dispatched = mutableListOf<EventType>()
    private val eventJobs = SupervisorJob()
    private val tracker = AdEventTracker(
        "ad", noEvents, noEvents,
        object : EventHandler {
            override fun dispatch(type: EventType, params: EventTaskParams, vararg args: Any?) {
                synchronized(dispatched) { dispatched += type }
            }
        },
        CoroutineScope(eventJobs), DispatcherProvider2.getInstance(),
        EventType.values().associateWith { listOf(EventTaskParams(EventTaskType.Hide, null, null, emptyList())) }
    )

    @Test
    fun anImageIsReadyAtOnceAndShowsTheResourceOverThePlaceholder() {
        val repository = RecordingRepository()
        val context = RecordingContext()
        val params = AdElementParams(
            "image", placeholder = "http://127.0.0.1/placeholder.png",
            resource = ResourceParams(UrlResourceSource(listOf("http://127.0.0.1/a.png", "http://127.0.0.1/b.png")))
        )
        val element = ImageElement(app, ad, repository, params, context, tracker, null)

        element.render()

        assertEquals(listOf("ready"), context.events)
        assertEquals(
            listOf(listOf("http://127.0.0.1/placeholder.png"), listOf("http://127.0.0.1/a.png", "http://127.0.0.1/b.png")),
            repository.requests.map { it.first.urls }
        )
        val placeholder = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val image = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        repository.requests[0].second.onSuccess(placeholder)
        repository.requests[1].second.onSuccess(image)
        repository.requests[0].second.onError(Error("late"))
        val drawable = (element.getView() as ImageView).drawable as BitmapDrawable
        assertSame(image, drawable.bitmap)
    }

    @Test
    fun anImageWithAResourceOfAnotherKindReportsItAndLoadsOnlyThePlaceholder() {
        val repository = RecordingRepository()
        val context = RecordingContext()
        val params = AdElementParams(
            "image", placeholder = "http://127.0.0.1/placeholder.png",
            resource = ResourceParams(object : ResourceSource() {}), source = "http://127.0.0.1/unused.png"
        )

        ImageElement(app, ad, repository, params, context, tracker, null).render()

        assertEquals(1, repository.requests.size)
        assertEquals(2, context.events.size)
        assertTrue(context.events[1].startsWith("failed " + StringDecoder.decode(19007)))
    }

    @Test
    fun aLabelShowsItsTextInItsAppearanceAndDrawsItsOwnBorderWithoutAStyler() {
        val context = RecordingContext()
        val appearance = AppearanceParams(
            backgroundColor = Color.BLUE, strokeColor = Color.RED, borderWidth = 2f, borderColor = Color.GREEN,
            fontSize = 0f, textMaxLines = 2, textHorizontalGravity = AppearanceParams.HorizontalGravity.CENTER
        )
        val element = TextElement(
            app, ad, RecordingRepository(), AdElementParams("label", appearanceParams = appearance, text = "Install"),
            context, tracker, null
        )

        element.render()
        val view = element.getView() as TextView
        element.applyStyle(view, null)

        assertEquals(listOf("ready"), context.events)
        assertEquals("Install", view.text.toString())
        assertEquals(Color.RED, view.currentTextColor)
        assertEquals(2, view.maxLines)
        assertEquals(Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL, view.gravity)
        assertEquals(Color.BLUE, (view.background as RoundedDrawable).color)
        val stroke = app.dpToPx(2f)
        assertEquals(stroke, view.paddingLeft)
        assertEquals(stroke - app.dpToPx(2f), view.paddingTop)
        assertEquals(stroke + app.dpToPx(2f), view.paddingBottom)
    }

    @Test
    fun aProgressElementIsReadyAtOnceAndShowsTheReportedShare() {
        val context = RecordingContext()
        val element = ProgressElement(app, ad, RecordingRepository(), AdElementParams("progress"), context, tracker, null)

        element.render()
        element.updateProgress(2_500, 10_000, 0.25f)

        assertEquals(listOf("ready"), context.events)
        assertEquals(0.25f, (element.getView() as ProgressView).ratio, 0f)
    }

    @Test
    fun aVideoLoadCreatesItsPlayerAndFetchesTheSourceUnderTheAdAndAFailedFetchIsALoadFailure() {
        val repository = RecordingRepository()
        val context = RecordingContext()
        val presenter = VideoAdPresenter(
            app, ad, repository, AdElementParams("video", source = "http://127.0.0.1/ad.mp4"), context, tracker, null, null
        )

        presenter.load()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(presenter.getContentView())
        assertEquals(1, repository.videos.size)
        assertEquals(listOf("http://127.0.0.1/ad.mp4"), repository.videos[0].first.urls)
        assertSame(ad, repository.videos[0].second)
        repository.videos[0].third.onError(Error("unreachable"))
        assertEquals(listOf("failed unreachable"), context.events)
    }

    @Test
    fun aVideoPlayersEventsReachTheAdsEventsUnderTheirNames() {
        val presenter = VideoAdPresenter(
            app, ad, RecordingRepository(), AdElementParams("video"), RecordingContext(), tracker, null, null
        )
        val player = VideoPlayerFactory.create(app, null)

        presenter.PlayerListener().run {
            onStarted(player)
            onPaused(player)
            onSkipped(player)
        }
        runBlocking { eventJobs.children.toList().joinAll() }

        assertEquals(setOf(EventType.OnStart, EventType.OnPause, EventType.OnSkip), dispatched.toSet())
    }

    @Test
    fun aVideoWithoutASourceFailsToLoadWithoutAFetch() {
        val repository = RecordingRepository()
        val context = RecordingContext()
        val presenter = VideoAdPresenter(app, ad, repository, AdElementParams("video"), context, tracker, null, null)

        presenter.load()

        assertTrue(repository.videos.isEmpty())
        assertEquals(listOf("failed " + StringDecoder.decode(19009) + "null)"), context.events)
    }
}
