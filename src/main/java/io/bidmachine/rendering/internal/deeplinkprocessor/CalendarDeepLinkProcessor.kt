/*
 * Handles deep links whose scheme equals one fixed value by parsing them into a calendar event and
 * passing it to a handler that creates it. If parsing fails, it logs an error and reports false to
 * the optional callback on the UI thread. Otherwise the handler receives the callback and reports
 * the outcome.
 */
package io.bidmachine.rendering.internal.deeplinkprocessor

import android.content.Context
import android.net.Uri
import com.SigL360
import io.bidmachine.iab.mraid.MraidNativeFeatureUrlParser
import io.bidmachine.iab.utils.CommonLog
import io.bidmachine.rendering.internal.CalendarEventHandler
import io.bidmachine.rendering.utils.UiUtils
import io.bidmachine.util.Executable

class CalendarDeepLinkProcessor(
    private val parser: MraidNativeFeatureUrlParser,
    private val handler: CalendarEventHandler
) : DeepLinkProcessor {

    override fun accepts(uri: Uri): Boolean {
        val scheme = uri.scheme
        return SigL360.d(40965) == scheme
    }

    override fun process(context: Context, uri: Uri, executable: Executable<Boolean>?) {
        val calendarEvent = parser.parseCalendarEvent(uri)
        if (calendarEvent == null) {
            CommonLog.e(SigL360.d(78684), SigL360.d(78685))
            UiUtils.onUiThreadWithArgSafely(false, executable)
            return
        }
        // The callback is handed on unchanged, so this method does not call it on this path.
        handler.createEvent(context, calendarEvent, executable)
    }

    companion object
}
