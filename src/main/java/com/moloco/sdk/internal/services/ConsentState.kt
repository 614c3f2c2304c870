package com.moloco.sdk.internal.services

/** The user's consent as the consent framework recorded it, or none. */
internal sealed class ConsentState {
    data class ConsentValue(val value: String) : ConsentState()

    object ConsentNone : ConsentState()
}
