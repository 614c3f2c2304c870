/*
 * Handles deep links whose scheme equals one fixed value by extracting a picture URI and passing
 * it to a handler that stores it. If extraction fails, it logs an error and reports false to the
 * optional callback on the UI thread. Otherwise the handler receives the callback and reports the
 * outcome.
 */
package io.bidmachine.rendering.internal.deeplinkprocessor

import android.content.Context
import android.net.Uri
import com.SigL360
import io.bidmachine.iab.mraid.MraidNativeFeatureUrlParser
import io.bidmachine.iab.utils.CommonLog
import io.bidmachine.rendering.internal.StorePictureHandler
import io.bidmachine.rendering.utils.UiUtils
import io.bidmachine.util.Executable

class StorePictureDeepLinkProcessor(
    private val parser: MraidNativeFeatureUrlParser,
    private val handler: StorePictureHandler
) : DeepLinkProcessor {

    override fun accepts(uri: Uri): Boolean {
        val scheme = uri.scheme
        return SigL360.d(19821) == scheme
    }

    override fun process(context: Context, uri: Uri, executable: Executable<Boolean>?) {
        val pictureUri = parser.parseStorePictureUri(uri)
        if (pictureUri == null) {
            CommonLog.e(SigL360.d(93983), SigL360.d(93984))
            UiUtils.onUiThreadWithArgSafely(false, executable)
            return
        }
        // The handler receives the application context rather than the caller's context, along
        // with the callback, which it is responsible for calling.
        handler.storePicture(context.applicationContext, pictureUri, executable)
    }

    companion object
}
