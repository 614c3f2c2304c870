package com.inmobi.media

/** The SystemClock milestones of one ad unit's load and show, from which its telemetry measures. */
class AdUnitTimings(@JvmField val adUnit: BaseAdUnit) {
    @JvmField var loadCalledAt: Long = 0L
    @JvmField var loadStartedAt: Long = 0L
    @JvmField var fetchStartedAt: Long = 0L
    @JvmField var responseReceivedAt: Long = 0L
    @JvmField var renderStartedAt: Long = 0L
    @JvmField var readyAt: Long = 0L
    @JvmField var showCalledAt: Long = 0L

    /** Render durations by stage, filled by the render view. */
    @JvmField
    val renderMetrics: HashMap<String, Long> = HashMap()
}
