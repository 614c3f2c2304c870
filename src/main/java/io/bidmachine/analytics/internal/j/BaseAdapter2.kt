package io.bidmachine.analytics.internal.j

import android.content.Context
import io.bidmachine.analytics.internal.g.AnalyticsError
import io.bidmachine.analytics.internal.g.AnalyticsEvent
import io.bidmachine.analytics.internal.h.ResultCallback
import io.bidmachine.analytics.internal.i.AdapterHost
import org.json.JSONObject
import java.util.UUID

/**
 * A network's revenue adapter: its listener hands the impression data it reads here; the adapter
 * parses the revenue and the ad type and records them as an event with its host.
 */
internal abstract class BaseAdapter2 : ResultCallback {

    abstract val name: String

    @Volatile
    private var config: AdapterHost.AdapterConfig? = null

    open fun initialize(config: AdapterHost.AdapterConfig) {
        this.config = config
    }

    abstract fun prepare(context: Context)

    open fun start(context: Context) {
    }

    abstract fun stop(context: Context)

    abstract fun parseResult(resultData: Map<String, Any>): AdapterResult?

    abstract fun parseType(resultData: Map<String, Any>): AdapterType?

    override fun onResult(result: Map<String, Any>) {
        val host = config?.host ?: return
        val parsed = parseResult(result)
        if (parsed == null) {
            host.onError(AnalyticsError(place = name, type = AnalyticsError.ErrorType.PARSE_ERROR))
            return
        }
        val type = parseType(result)
        val response = JSONObject()
            .put("revenue", parsed.estimatedRevenue.toDouble())
            .put("postfix", parsed.postfix)
            .putOpt("ad_type", type?.name)
        host.onEvent(
            AnalyticsEvent(
                id = UUID.randomUUID().toString(),
                tag = name,
                section = type?.name ?: "",
                timestamp = System.currentTimeMillis(),
                response = response.toString(),
                responseHeaders = ""
            )
        )
    }

    override fun onResult(error: AnalyticsError) {
        config?.host?.onError(error)
    }

    data class AdapterResult(val estimatedRevenue: Float, val postfix: String)

    enum class AdapterType { BANNER, INTERSTITIAL, REWARDED, NATIVE }
}
