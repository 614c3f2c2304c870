/*
 * Holds the device type, model and OS version, each null when unavailable.
 */
package com.moloco.sdk.internal.services.bidtoken.providers

import com.moloco.sdk.internal.services.Device

internal data class DeviceSignals(
    val device: Device? = null,
    val model: String? = null,
    val osVersion: String? = null
)
