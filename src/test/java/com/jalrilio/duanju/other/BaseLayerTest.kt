package com.jalrilio.duanju.other

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.View.MeasureSpec
import android.widget.Button
import android.widget.EditText
import com.StringDecoder
import com.google.gson.Gson
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.longvideo.LongDramaDetailActivity
import com.jalrilio.duanju.manager.InputTextManager
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.jalrilio.duanju.widget.SearchFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The base layer's rules that the screens rest on. */
@RunWith(RobolectricTestRunner::class)
class BaseLayerTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun vod(json: String): VodDataBean = Gson().fromJson(json, VodDataBean::class.java)

    @Test
    fun titleOpensLongDramaPageOrShortDramaPlayerByItsType() {
        VodDetailRouter.openDetail(activity, vod("""{"id":7,"vod_id":9,"vod_type":1}"""))
        val longDrama = shadowOf(activity).nextStartedActivity
        assertEquals(LongDramaDetailActivity::class.java.name, longDrama.component!!.className)
        assertEquals(7, longDrama.getIntExtra(StringDecoder.d(68358), -1))

        // Hot search items carry the title in vod_id.
        VodDetailRouter.openWithFlag(activity, vod("""{"id":7,"vod_id":9,"vod_type":0}"""), true)
        val shortDrama = shadowOf(activity).nextStartedActivity
        assertEquals(HomeVodCacheDetailActivity::class.java.name, shortDrama.component!!.className)
        assertEquals(9, shortDrama.getIntExtra(StringDecoder.d(1280), -1))
    }

    @Test
    fun submitIsEnabledOnlyWhileEveryFieldHasText() {
        val account = EditText(activity)
        val password = EditText(activity)
        val submit = Button(activity)
        InputTextManager.with(activity).addView(account).addView(password).setMain(submit).build()
        assertFalse(submit.isEnabled)
        account.setText("user")
        assertFalse(submit.isEnabled)
        password.setText("secret")
        assertTrue(submit.isEnabled)
        account.setText("")
        assertFalse(submit.isEnabled)
    }

    @Test
    fun searchHistoryCountsItsLinesAndTheTagsOfTheFirstTwo() {
        val layout = SearchFlowLayout(activity)
        layout.setViews(List(5) { View(activity).apply { layoutParams = ViewGroup.MarginLayoutParams(100, 40) } })
        layout.measure(
            MeasureSpec.makeMeasureSpec(250, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        assertEquals(3, layout.lineCount)
        assertEquals(4, layout.visibleCount)
        assertEquals(5, layout.totalCount)
        assertEquals(120, layout.measuredHeight)
    }
}
