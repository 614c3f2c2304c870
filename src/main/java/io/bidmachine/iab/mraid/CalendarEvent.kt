package io.bidmachine.iab.mraid

/** A calendar event that a creative asks to add: its text, place and times (epoch millis). */
data class CalendarEvent(
    val description: String?,
    val summary: String?,
    val location: String?,
    val start: Long,
    val end: Long?,
)
