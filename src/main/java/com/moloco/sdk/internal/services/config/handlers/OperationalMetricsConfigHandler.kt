package com.moloco.sdk.internal.services.config.handlers

import com.moloco.sdk.Init
import com.moloco.sdk.internal.configs.ConfigValue
import com.moloco.sdk.internal.configs.defaultOperationalMetricsConfig

internal class OperationalMetricsConfigHandler : ConfigHandler {

    override val configClass = ConfigValue::class.java

    /**
     * Parses the OperationalMetricsConfig from the SDK initialization response.
     *
     * @param response - The SDKInitResponse containing the configuration.
     * @return The parsed ConfigValue, or the default one when the response has no such config.
     */
    override fun parseOperationalMetrics(response: Init.SDKInitResponse): ConfigValue {
        return if (response.hasOperationalMetricsConfig()) {
            val cfg = response.operationalMetricsConfig
            ConfigValue(
                cfg.url,
                cfg.pollingIntervalSeconds,
            )
        } else {
            defaultOperationalMetricsConfig()
        }
    }

}
