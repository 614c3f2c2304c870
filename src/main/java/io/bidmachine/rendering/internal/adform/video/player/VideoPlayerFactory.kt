/*
 * Chooses the video player implementation from the user agent. An exact match with one fixed
 * string gives ExoVideoPlayer, and any other value, null included, gives MediaPlayerVideoPlayer,
 * with a debug log for each choice.
 */
package io.bidmachine.rendering.internal.adform.video.player

import android.content.Context
import com.SigL360
import io.bidmachine.rendering.internal.Logger
import io.bidmachine.rendering.internal.adform.video.player.exo.ExoVideoPlayer
import io.bidmachine.rendering.internal.adform.video.player.media.MediaPlayerVideoPlayer

internal object VideoPlayerFactory {

    @JvmStatic
    fun create(context: Context, userAgent: String?): VideoPlayer {
        return if (userAgent == SigL360.d(19010)) {
            Logger.d(SigL360.d(98311), SigL360.d(98312))
            ExoVideoPlayer(context)
        } else {
            Logger.d(SigL360.d(98311), SigL360.d(98313))
            MediaPlayerVideoPlayer(context)
        }
    }
}
