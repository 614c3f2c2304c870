package com.jalrilio.duanju.ui.activity

import adserver.AdServer
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.HttpCallbackProxy
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.http.model.RequestServer
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.ui.dialog.UpdateDialog
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** What the screens' tests share: the backend stand-in, a fresh guest through the app's own init, and a clock that runs. */
object Screens {

    val TOKEN: String = StringDecoder.d(1571)

    /** Runs the main looper alongside the real clock for [millis] at most, or until [done]; returns [done]. */
    fun idle(millis: Long, done: () -> Boolean = { false }): Boolean {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return done()
    }

    fun await(what: String, millis: Long = 60_000, done: () -> Boolean) = assertTrue(what, idle(millis, done))

    /** Starts the backend (and the SDK server stand-in), points the app at it and signs in as a new guest through FunUtil.initApp. */
    fun guest(): Backend.Account {
        SPUtils.getInstance().put(RequestServer.BACKUP_HOST, "http://127.0.0.1:${Backend.start()}/")
        // The mediation SDK's server stand-in, where its host setting points (the screens' ads).
        AdServer.startShared(RuntimeEnvironment.getApplication().getString(R.string.yk_sdk_host))
        RequestServer.instance.replaceHost()
        SPUtils.getInstance().put(TOKEN, "")
        EasyConfig.getInstance().addHeader(TOKEN, "")
        val host = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // An init still in flight from an earlier test (on its own looper) must not hold this one.
        FunUtil.initializing = false
        FunUtil.initCallBacks.clear()
        // Likewise an update download that an earlier test's settings screen began and that never
        // reached its end (its callbacks stop with that test's looper) must not block this one's.
        UpdateDialog.Builder.downloading = false
        var done = false
        FunUtil.initApp(host, object : FunUtil.InitCallBack {
            override fun onInitFinished(success: Boolean) {
                done = true
            }
        })
        await("the app's init answered") { done }
        // As the splash does after init.
        FunUtil.fetchAdConfig(host)
        await("the ad config arrived") { MineSpUtils.getAdConfig() != null }
        host.finish()
        return account()
    }

    /** Brings the ad SDK up, as the splash does. */
    fun adsUp() {
        var ready = false
        com.jalrilio.duanju.other.Admanager.initSdk { ready = it }
        await("the ad SDK is up") { ready }
    }

    /** Sends [api] as the app does (setup steps the screen under test doesn't make itself) and waits for it. */
    fun post(api: IRequestApi) {
        var ended = false
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(api).request(object : HttpCallbackProxy<HttpData<Any>>(null) {
            override fun onHttpEnd(api: IRequestApi) {
                ended = true
            }
        })
        await("no answer to ${api.api}") { ended }
    }

    /** The backend's account for the token the app holds now. */
    fun account(): Backend.Account = Backend.get().account(SPUtils.getInstance().getString(TOKEN))!!

    fun calls(api: String): Int = Backend.get().calls(api.trimStart('/'))

    inline fun <reified A : Activity> open(intent: Intent? = null): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    /** Taps row [position] of a list inside the latest dialog (MenuDialog and the like). */
    fun tapDialogRow(position: Int) {
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        idle(300)
        tapRow(find(root) { it is RecyclerView } as RecyclerView, position)
    }

    /** The row view at [position], laying the list out first when the test window has not. */
    fun row(list: RecyclerView, position: Int): View {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 4000)
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun tapRow(list: RecyclerView, position: Int) {
        row(list, position).performClick()
        idle(200)
    }

    /** The texts that the text views in [view] show. */
    fun texts(view: View): List<String> {
        val found = ArrayList<String>()
        fun walk(v: View) {
            if (v is android.widget.TextView) found.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return found
    }

    fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                find(view.getChildAt(i), match)?.let { return it }
            }
        }
        return null
    }
}
