package io.bidmachine.rendering.internal

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import io.bidmachine.iab.mraid.CalendarEvent
import io.bidmachine.iab.utils.CommonLog
import io.bidmachine.rendering.utils.UiUtils
import io.bidmachine.util.Executable

/** Hands a creative's calendar event to the device's calendar app, which asks the user to add it. */
class CalendarEventHandler {

    /** The executable gets whether a calendar app took the event. */
    fun createEvent(context: Context, event: CalendarEvent, executable: Executable<Boolean>?) {
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, event.description)
            .putExtra(CalendarContract.Events.DESCRIPTION, event.summary)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, event.location)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.start)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        event.end?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it) }
        val started = try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            CommonLog.e(TAG, e.toString())
            false
        }
        UiUtils.onUiThreadWithArgSafely(started, executable)
    }

    private companion object {
        const val TAG = "CalendarEventHandler"
    }
}
