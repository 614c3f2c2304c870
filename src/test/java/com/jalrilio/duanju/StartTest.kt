package com.jalrilio.duanju

import adserver.AdServer
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.Backend
import com.StringDecoder
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.http.api.InitApi
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.activity.LoginActivity
import com.jalrilio.duanju.ui.activity.RegisterActivity
import com.jalrilio.duanju.ui.activity.SearchActivity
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
import org.robolectric.annotation.Config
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

    /**
     * On a 360 by 740 dp phone, a user's way in from the start: each of Home's tabs through its
     * navigation item, the theater's search, sign-in from the user's tab and on to creating an account; each control that
     * is touched must have a size, lie on the screen and take the touch. The tasks tab is left out:
     * its daily sign-in dialog stops at a colour that is a hidden string.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    fun walkFromTheStartByTouch() {
        val home = launchToHome {}
        val pager = home.findViewById<ViewPager>(R.id.vp_home_pager)!!
        val navigation = home.findViewById<RecyclerView>(R.id.rv_home_navigation)!!
        for (tab in listOf(1, 2, 4, 0)) {
            tap(home, navigation.getChildAt(tab), "navigation item $tab")
            assertEquals("the navigation item's touch opens its tab", tab, pager.currentItem)
        }
        tap(home, home.findViewById(R.id.stv_search)!!, "the theater's search")
        assertEquals(SearchActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)

        tap(home, navigation.getChildAt(4), "the user's tab")
        tap(home, home.findViewById(R.id.ll_mine_login)!!, "the sign-in header")
        val login = shadowOf(home).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login?.component?.className)
        // The agreement line's highlight colour is a hidden string: the screen's creation stops there,
        // after its views are in place; it is then shown as the system would.
        val controller = Robolectric.buildActivity(LoginActivity::class.java, login)
        runCatching { controller.setup() }
        val signIn = controller.start().resume().visible().get()
        for (id in listOf(R.id.et_login_phone, R.id.et_login_password, R.id.btn_login_commit, R.id.tv_login_register)) {
            onScreen(signIn, signIn.findViewById(id)!!, signIn.resources.getResourceEntryName(id))
        }
        tap(signIn, signIn.findViewById(R.id.tv_login_register)!!, "the link that creates an account")
        val register = shadowOf(signIn).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, register?.component?.className)
        val account = Robolectric.buildActivity(RegisterActivity::class.java, register).setup().get()
        for (id in listOf(R.id.et_register_phone, R.id.et_register_password1, R.id.btn_dialog_center_menu,
                R.id.et_register_answer, R.id.btn_register_commit)) {
            onScreen(account, account.findViewById(id)!!, account.resources.getResourceEntryName(id))
        }
    }

    companion object {

        /** Fails unless [view] has a size and lies whole on [activity]'s screen. */
        private fun onScreen(activity: Activity, view: View, what: String) {
            runUntil(500) { false }
            val at = IntArray(2)
            view.getLocationInWindow(at)
            val screen = activity.window.decorView
            assertTrue("$what is shown", view.isShown)
            assertTrue("$what has a size (${view.width} x ${view.height} px)", view.width > 0 && view.height > 0)
            assertTrue("$what lies on the screen (at ${at[0]}, ${at[1]})", at[0] >= 0 && at[1] >= 0 &&
                at[0] + view.width <= screen.width && at[1] + view.height <= screen.height)
        }

        /** Touches the middle of [view] through [activity]'s window, as a finger would. */
        private fun tap(activity: Activity, view: View, what: String) {
            onScreen(activity, view, what)
            val at = IntArray(2)
            view.getLocationInWindow(at)
            val x = at[0] + view.width / 2f
            val y = at[1] + view.height / 2f
            val down = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
                activity.window.decorView.dispatchTouchEvent(event)
                event.recycle()
            }
            runUntil(1_500) { false }
        }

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
