package com.moloco.sdk.internal.services

/** The size ads are laid out in, in pixels. */
internal data class AdSize(val width: Int, val height: Int)
