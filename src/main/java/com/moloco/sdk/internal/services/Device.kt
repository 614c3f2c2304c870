package com.moloco.sdk.internal.services

/** The device's screen: its size in pixels and its density. */
internal data class Device(val widthPx: Int, val heightPx: Int, val density: Float)
