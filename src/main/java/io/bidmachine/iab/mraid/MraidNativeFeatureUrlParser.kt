package io.bidmachine.iab.mraid

import android.net.Uri
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Reads the arguments of a creative's native feature link (add a calendar event, store a picture).
 * The tree names no query keys for them, so the keys here are the project's own plain names.
 */
class MraidNativeFeatureUrlParser {

    /**
     * The event from the link's JSON (the calendar event fields description, summary, location,
     * start and end; times as ISO 8601 or epoch millis), or null when it is missing, no JSON, or
     * has no start.
     */
    fun parseCalendarEvent(uri: Uri): CalendarEvent? {
        val json = uri.getQueryParameter(EVENT_KEY) ?: return null
        return try {
            val event = JSONObject(json)
            val start = parseTime(event.optString("start")) ?: return null
            CalendarEvent(
                description = event.optString("description").ifEmpty { null },
                summary = event.optString("summary").ifEmpty { null },
                location = event.optString("location").ifEmpty { null },
                start = start,
                end = parseTime(event.optString("end")),
            )
        } catch (e: JSONException) {
            null
        }
    }

    /** The picture's address, or null when the link has none. */
    fun parseStorePictureUri(uri: Uri): String? = uri.getQueryParameter(PICTURE_KEY)?.ifEmpty { null }

    private fun parseTime(value: String): Long? {
        if (value.isEmpty()) return null
        value.toLongOrNull()?.let { return it }
        for (pattern in TIME_PATTERNS) {
            try {
                return SimpleDateFormat(pattern, Locale.US).parse(value)?.time
            } catch (e: ParseException) {
                // try the next form
            }
        }
        return null
    }

    private companion object {
        const val EVENT_KEY = "eventJSON"
        const val PICTURE_KEY = "uri"
        val TIME_PATTERNS = listOf("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mmXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")
    }
}
