package com.inmobi.media

/** The timeouts and retries of one ad format's loads. */
class TimeoutPolicy(
    @JvmField val fetchTimeout: Int = 15000,
    @JvmField val loadTimeout: Int = 15000,
    @JvmField val renderTimeout: Int = 15000,
    @JvmField val retryIntervalMillis: Long = 1000L,
    @JvmField val maxRetries: Int = 3
)

/** Counts a load's attempts against its policy's retries. */
class RetryCounter(@JvmField val policy: TimeoutPolicy) {
    @JvmField
    var attempts: Int = 0
}

object TimeoutPolicies {
    /**
     * The policy for the placement type and format on this connection: the most specific entry
     * (type/format/connection, then type/format, then format) or the default policy.
     */
    @JvmStatic
    fun resolve(
        policies: Map<String, TimeoutPolicy>,
        placementType: String,
        adFormat: String,
        connectionType: String
    ): TimeoutPolicy {
        return policies["$placementType/$adFormat/$connectionType"]
            ?: policies["$placementType/$adFormat"]
            ?: policies[adFormat]
            ?: TimeoutPolicy()
    }
}
