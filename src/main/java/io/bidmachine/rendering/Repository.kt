package io.bidmachine.rendering

import android.graphics.Bitmap
import android.net.Uri
import io.bidmachine.rendering.model.Error
import io.bidmachine.rendering.model.MediaSource

/** Fetches an element's media for the ad it belongs to (the tag). */
interface Repository {

    fun getImage(source: MediaSource, tag: Any, callback: ResultCallback<Bitmap, Error>)

    /** The video, answered as the address the player reads it from. */
    fun getVideo(source: MediaSource, tag: Any, callback: ResultCallback<Uri, Error>)

    interface ResultCallback<T, E> {
        fun onSuccess(result: T)
        fun onError(error: E)
    }
}
