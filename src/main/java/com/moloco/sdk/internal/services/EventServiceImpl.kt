package com.moloco.sdk.internal.services

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.moloco.sdk.internal.MolocoLogger
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A creative's command is a URL. One that names a target in its url parameter (MRAID's open) opens
 * that target in the browser. Each command is then announced to the observers.
 */
internal class EventServiceImpl(private val context: Context) : EventService {

    override suspend fun emitEvents(eventKey: String, events: MutableSharedFlow<Unit>) {
        val target = Uri.parse(eventKey).getQueryParameter("url")
        if (target != null) {
            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(target)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: ActivityNotFoundException) {
                MolocoLogger.error(TAG, target, e)
            }
        }
        events.emit(Unit)
    }

    private companion object {
        const val TAG = "EventService"
    }
}
