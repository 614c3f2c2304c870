package com.jalrilio.duanju.ui.activity

import android.view.View
import android.widget.EditText
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.api.FeedbackSubmitApi
import com.jalrilio.duanju.ui.activity.Screens.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The request for a movie that search did not find. (SearchActivity itself asks the system for
 * its input service under a hidden name at start, so under the string stand-in it stops there.)
 */
@RunWith(RobolectricTestRunner::class)
class RequestMovieScreenTest {

    @Test
    fun requestAMovieWithATagAndRefuseAShortName() {
        Screens.guest()
        val request = Screens.open<RequestMovieActivity>()
        await("the request tags loaded") { request.currentTag != null }
        val name = request.findViewById<EditText>(R.id.et_movie_name)!!
        val commit = request.findViewById<View>(R.id.btn_commit)!!

        val sent = Screens.calls(FeedbackSubmitApi().api)
        name.setText("zzz")
        commit.performClick()
        Screens.idle(500)
        assertEquals(sent, Screens.calls(FeedbackSubmitApi().api))

        name.setText("The movie nobody has")
        commit.performClick()
        await("the request was sent and the screen closed") { request.isFinishing }
        assertTrue(Screens.calls(FeedbackSubmitApi().api) > sent)
        assertEquals("The movie nobody has", (Screens.account().feedback[0] as Map<*, *>)["vod_name"])
    }
}
