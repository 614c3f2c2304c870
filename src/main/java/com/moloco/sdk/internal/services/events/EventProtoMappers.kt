/*
 * Converts event models from the core services interface into the UserIntent.UserAdInteractionExt
 * protobuf parts that the interaction URL builder puts into its message. Each mapper creates a new
 * builder, copies the fields across and builds it, so every call returns a fresh message. Element
 * sizes and the ad's screen size use the same Size message type.
 */
package com.moloco.sdk.internal.services.events

import com.moloco.sdk.UserIntent
import com.moloco.sdk.internal.services.AdSize
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices.InteractionEvent.AdEvent.ButtonType
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices.InteractionEvent.PositionEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices.InteractionEvent.SizeEvent

/**
 * Mapping helpers from SDK event models to protobuf messages used by event reporting.
 */

// Constants for event reporting tagging
internal const val SERVICE_NAME =
    "CustomUserEventBuilderServiceImpl"
internal const val EVENT_NAME =
    "user_ad_interaction_ext"
internal fun SizeEvent.toSizeProto(): UserIntent.UserAdInteractionExt.Size {
    // Keeps the receiver under its own name because inside apply, this refers to the protobuf
    // builder.
    val sizeEvent = this
    return UserIntent.UserAdInteractionExt.Size.newBuilder().apply {
        width = sizeEvent.width
        height = sizeEvent.height
    }.build()
}

internal fun PositionEvent.toPositionProto(): UserIntent.UserAdInteractionExt.Position =
    UserIntent.UserAdInteractionExt.Position.newBuilder().apply {
        // The labelled this selects the PositionEvent, because a plain x would resolve to the
        // builder's own property.
        x = this@toPositionProto.x
        y = this@toPositionProto.y
    }.build()

internal fun AdSize.toAdSizeProto(): UserIntent.UserAdInteractionExt.Size {
    return UserIntent.UserAdInteractionExt.Size.newBuilder().apply {
        width = this@toAdSizeProto.width
        height = this@toAdSizeProto.height
    }.build()
}

/**
 * A when used as a value with no else branch must be exhaustive, so a new ButtonType value fails
 * to compile until it is mapped here.
 */
internal fun ButtonType.toButtonTypeProto(): UserIntent.UserAdInteractionExt.Button.Type =
    when (this@toButtonTypeProto) {
        ButtonType.NONE -> UserIntent.UserAdInteractionExt.Button.Type.NONE
        ButtonType.CLOSE -> UserIntent.UserAdInteractionExt.Button.Type.CLOSE
        ButtonType.SKIP -> UserIntent.UserAdInteractionExt.Button.Type.SKIP
        ButtonType.DEC_SKIP -> UserIntent.UserAdInteractionExt.Button.Type.DEC_SKIP
        ButtonType.MUTE -> UserIntent.UserAdInteractionExt.Button.Type.MUTE
        ButtonType.UNMUTE -> UserIntent.UserAdInteractionExt.Button.Type.UNMUTE
        ButtonType.CTA -> UserIntent.UserAdInteractionExt.Button.Type.CTA
        ButtonType.REPLAY -> UserIntent.UserAdInteractionExt.Button.Type.REPLAY
        ButtonType.AD_BADGE -> UserIntent.UserAdInteractionExt.Button.Type.AD_BADGE
    }
