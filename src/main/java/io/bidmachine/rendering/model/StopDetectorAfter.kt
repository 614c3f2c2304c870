package io.bidmachine.rendering.model

/** When the detector stops checking: after a valid verdict, after a broken one, or never. */
enum class StopDetectorAfter { ValidCreative, BrokenCreative, Never }
