package com.moloco.sdk.internal.services.config.handlers

import com.moloco.sdk.Init
import com.moloco.sdk.internal.configs.ConfigValue
import org.junit.Assert.assertEquals
import org.junit.Test

class OperationalMetricsConfigTest {
    @Test
    fun initResponseGivesTheMetricsSettingOrTheDefault() {
        val handler = OperationalMetricsConfigHandler()
        val withConfig = Init.SDKInitResponse.parseFrom(
            Init.SDKInitResponse.newBuilder().setOperationalMetricsConfig(
                Init.SDKInitResponse.OperationalMetricsConfig.newBuilder()
                    .setUrl("http://127.0.0.1/metrics").setPollingIntervalSeconds(30).build()
            ).build().toByteArray()
        )
        assertEquals(ConfigValue("http://127.0.0.1/metrics", 30), handler.parseOperationalMetrics(withConfig))
        assertEquals(ConfigValue("", 0), handler.parseOperationalMetrics(Init.SDKInitResponse.newBuilder().build()))
    }
}
