package io.bidmachine.analytics.internal

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import com.SigL360
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.sdk.AppLovinBroadcastManager
import io.bidmachine.analytics.internal.D.EventStore
import io.bidmachine.analytics.internal.g.AnalyticsError
import io.bidmachine.analytics.internal.g.AnalyticsEvent
import io.bidmachine.analytics.internal.i.AdapterHost
import io.bidmachine.analytics.internal.m.AppLovinAdapter
import io.bidmachine.analytics.internal.storage2.EventDatabaseHelper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RevenueAnalyticsTest {
    @Test
    fun appLovinRevenueMessageIsRecordedAsAnEvent() {
        val context = RuntimeEnvironment.getApplication()
        val host = AdapterHost(context, EventStore(EventDatabaseHelper(context)))
        val seen = mutableListOf<AnalyticsEvent>()
        host.addRevenueListener { seen += it }
        val adapter = AppLovinAdapter()
        host.start(adapter)

        // The topic and the data keys are hidden strings: their tokens stand for them on both sides.
        val topic = SigL360.d(12066)
        val revenue = Bundle().apply {
            putString(SigL360.d(6819), "0.0125")
            putString(SigL360.d(4680), "max_banner")
        }
        AppLovinBroadcastManager.sendBroadcast(AppLovinCommunicatorMessage(revenue, topic), emptyMap())

        assertEquals(1, seen.size)
        assertEquals(adapter.name, seen[0].tag)
        val response = JSONObject(seen[0].response)
        assertEquals(0.0125, response.getDouble("revenue"), 1e-6)
        assertEquals("max_banner", response.getString("postfix"))

        // An empty message is an error, not an event; once stopped, messages are dropped.
        AppLovinBroadcastManager.sendBroadcast(AppLovinCommunicatorMessage(Bundle(), topic), emptyMap())
        assertEquals(AnalyticsError.ErrorType.EMPTY_DATA, host.getErrors().single().type)
        host.stop(adapter)
        AppLovinBroadcastManager.sendBroadcast(AppLovinCommunicatorMessage(revenue, topic), emptyMap())
        assertEquals(1, seen.size)
    }

    @Test
    fun updatingStoredEventsKeepsTheirRows() {
        // The table, its id column and its sent flag stand under their hidden names.
        val table = SigL360.d(93920)
        val helper = object : SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "events-update", null, 1) {
            override fun onCreate(db: SQLiteDatabase) =
                db.execSQL("CREATE TABLE $table (${SigL360.d(93919)} TEXT, ${SigL360.d(93922)} INTEGER)")

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        helper.writableDatabase.execSQL("INSERT INTO $table VALUES ('e1', 1)")

        EventStore(helper).updateAll(listOf(AnalyticsEvent("e1", "tag", "section", 0L, "{}", "{}"))).getOrThrow()

        helper.readableDatabase.rawQuery("SELECT ${SigL360.d(93922)} FROM $table", null).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
    }
}
