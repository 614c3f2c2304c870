package com.inmobi.media.core.config.models

/** The telemetry settings: how many template events one rendered ad may send. */
class TelemetryConfig {
    @JvmField
    var maxTemplateEvents: Int = 50
}
