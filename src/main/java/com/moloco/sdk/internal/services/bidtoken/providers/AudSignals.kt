/*
 * Audio route and volume snapshot, all-null when reading throws.
 */
package com.moloco.sdk.internal.services.bidtoken.providers

import com.moloco.sdk.internal.services.AudioRoute

internal data class AudSignals(
    val route: AudioRoute? = null,
    val volume: Int? = null
)
