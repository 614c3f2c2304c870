package com.moloco.sdk.internal.services.proto

import android.util.Base64
import com.moloco.sdk.UserIntent

/** Turns an interaction message into text that a URL can carry. */
internal interface ProtoEncoder {
    fun encode(ext: UserIntent.UserAdInteractionExt, flags: Int = Base64.URL_SAFE or Base64.NO_WRAP): String
}
