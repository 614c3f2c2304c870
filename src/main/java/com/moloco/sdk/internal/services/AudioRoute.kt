package com.moloco.sdk.internal.services

/** Where the device's sound goes. */
enum class AudioRoute { SPEAKER, WIRED_HEADSET, BLUETOOTH }
