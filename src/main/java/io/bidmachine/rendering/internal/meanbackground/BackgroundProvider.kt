/*
 * Contract for capturing a view's background on a given coroutine context. It returns an optional
 * bitmap plus opaque extra data, and both fields default to null.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Bitmap
import android.view.View
import kotlin.coroutines.CoroutineContext

interface BackgroundProvider {

    data class BackgroundResult(
        val data: Any? = null,
        val bitmap: Bitmap? = null
    )

    suspend fun captureBackground(
        dispatcher: CoroutineContext,
        view: View
    ): BackgroundResult
}
