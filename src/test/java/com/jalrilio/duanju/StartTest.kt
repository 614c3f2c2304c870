package com.jalrilio.duanju

import adserver.AdServer
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import backend.Backend
import com.StringDecoder
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.http.api.InitApi
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.activity.feedback.FeedbackRecordActivity
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The program's start: the manifest's launcher runs the app's init against the backend stand-in and leads to Home. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherLeadsToHomeWithItsTabs() {
        val home = launchToHome {}
        val pager = home.findViewById<ViewPager>(R.id.vp_home_pager)!!
        assertEquals(5, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)
        // The init request runs off the main thread; on a loaded machine it may reach the backend after Home opens.
        val initPath = InitApi().api.trimStart('/')
        runUntil(10_000) { Backend.get().calls(initPath) > 0 }
        assertTrue("the start asked the backend for the app's init", Backend.get().calls(initPath) > 0)
    }

    @Test
    fun pushTapOpensWhatItsMessageNamesAfterTheStart() {
        // The data_type values the app compares with are hidden strings: the messages carry the same tokens.
        val feedback = launchToHome(mapOf("push_id" to "7", "data_type" to StringDecoder.decode(5287))) {}
        assertEquals(FeedbackRecordActivity::class.java.name, shadowOf(feedback).nextStartedActivity?.component?.className)
        // What else Home has started since is not the next launch's.
        shadowOf(feedback).clearNextStartedActivities()

        // A title opens at once once the P2P check has passed (the check itself stops at its hidden class name).
        AppApplication.headerStyle = 1
        val title = launchToHome(mapOf("push_id" to "8", "data_type" to StringDecoder.decode(21),
            "vod_id" to "12", "collection_id" to "3")) {}
        val detail = shadowOf(title).nextStartedActivity
        assertEquals(HomeVodCacheDetailActivity::class.java.name, detail?.component?.className)
        assertEquals(12, detail!!.getIntExtra(StringDecoder.d(1280), 0))
    }

    companion object {

        /** Runs the main looper on a clock that follows the real one, for [millis] at most or until [done]. */
        private fun runUntil(millis: Long, done: () -> Boolean) {
            val looper = shadowOf(Looper.getMainLooper())
            val deadline = System.currentTimeMillis() + millis
            while (!done() && System.currentTimeMillis() < deadline) {
                looper.idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
            }
        }

        /**
         * Starts the manifest's launcher as the system would (with a tapped push's [data] as its
         * extras), lets it run on until it opens the next screen, which must be Home, and opens Home.
         * [onScreen] sees each screen once it is shown.
         */
        @JvmStatic
        @JvmOverloads
        fun launchToHome(data: Map<String, String> = emptyMap(), onScreen: (Activity) -> Unit): HomeActivity {
            Backend.start()
            val app = RuntimeEnvironment.getApplication()
            // The mediation SDK's server stand-in, where its host setting points.
            AdServer.startShared(app.getString(R.string.yk_sdk_host))
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            assertNotNull("the manifest names a launcher", launch)
            data.forEach { (key, value) -> launch!!.putExtra(key, value) }
            @Suppress("UNCHECKED_CAST")
            val launcherClass = Class.forName(launch!!.component!!.className) as Class<Activity>
            val launcher = Robolectric.buildActivity(launcherClass, launch).setup().get()
            onScreen(launcher)

            var next: Intent? = null
            runUntil(20_000) {
                next = shadowOf(launcher).nextStartedActivity
                next != null
            }
            assertNotNull("the launcher went on to another screen", next)
            assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
            assertTrue("the launcher closes once Home opens", launcher.isFinishing)

            val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
            // The tabs load their first page from the backend.
            runUntil(3_000) { false }
            onScreen(home)
            return home
        }
    }
}
