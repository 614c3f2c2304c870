package com.jalrilio.duanju.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.SigL360
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.api.FeedbackSubmitApi
import com.jalrilio.duanju.http.api.SearchResultApi
import com.jalrilio.duanju.ui.activity.Screens.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 4's search: hot words, suggestions, results, and requesting a movie that has none. */
@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {

    private fun searchScreen(): SearchActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
            .putExtra(SigL360.d(68409), arrayListOf("Heir", "Dragon"))
        return Screens.open(intent)
    }

    private fun SearchActivity.count(list: Int) = findViewById<RecyclerView>(list).adapter?.itemCount ?: 0

    @Test
    fun searchByAWordThroughHotWordsSuggestionsAndResults() {
        Screens.guest()
        val search = searchScreen()
        await("the hot searches loaded") { search.count(R.id.rv_hot) > 0 }

        search.findViewById<EditText>(R.id.et_search).setText("Dragon")
        await("suggestions for the word") { search.count(R.id.rv_suggest) > 0 }
        search.findViewById<View>(R.id.tv_search).performClick()
        Screens.idle(1_500)
        await("results for the word") { search.count(R.id.recycler_view) > 0 }

        Screens.tapRow(search.findViewById(R.id.recycler_view), 0)
        assertTrue("a result opens its title", shadowOf(search).nextStartedActivity != null)
    }

    @Test
    fun aWordWithNoResultLeadsToRequestingTheMovie() {
        Screens.guest()
        val search = searchScreen()
        val asked = Screens.calls(SearchResultApi().api)
        search.findViewById<EditText>(R.id.et_search).setText("zzzzzz")
        search.findViewById<View>(R.id.tv_search).performClick()
        await("the search was answered") { Screens.calls(SearchResultApi().api) > asked }
        Screens.idle(1_000)
        assertEquals(0, search.count(R.id.recycler_view))

        search.findViewById<EditText>(R.id.et_search).setText("")
        search.findViewById<View>(R.id.srl_request_movie).performClick()
        val request = Screens.open<RequestMovieActivity>(shadowOf(search).nextStartedActivity)
        await("the request tags loaded") { request.currentTag != null }
        request.findViewById<EditText>(R.id.et_movie_name).setText("zzzzzz the movie")
        request.findViewById<View>(R.id.btn_commit).performClick()
        await("the request was sent") { request.isFinishing }
        assertTrue(Screens.calls(FeedbackSubmitApi().api) > 0)
    }
}
