package com.moloco.sdk.internal.configs

/**
 * The operational metrics setting used when the init response carries none. No collector URL or
 * polling interval appears anywhere in the code, so this is the plainest value: no URL, no polling.
 */
internal fun defaultOperationalMetricsConfig(): ConfigValue = ConfigValue("", 0)
