/*
 * Encodes a UserAdInteractionExt as protobuf bytes, then as a Base64 string using the caller's
 * flags.
 */
package com.moloco.sdk.internal.services.proto

import android.util.Base64
import com.moloco.sdk.UserIntent

internal class Base64ProtoEncoder : ProtoEncoder {
    override fun encode(ext: UserIntent.UserAdInteractionExt, flags: Int): String {
        return Base64.encodeToString(ext.toByteArray(), flags)
    }
}
