/*
 * Feeds ironSource impression callbacks into the analytics pipeline. initialize builds an
 * ImpressionListener that reports to this adapter, start registers that listener with IronSource,
 * and stop unregisters it. The listener passes each impression's full data object to BlobCipher
 * and delivers the parsed result, or it delivers an AnalyticsError when the data is empty or
 * cannot be parsed. parseResult and parseType then read fields from the parsed map. initialize
 * must run before start, because start registers nothing while the listener is still null.
 */
package io.bidmachine.analytics.internal.l

import android.content.Context
import com.SigL360
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import io.bidmachine.analytics.internal.a.BlobCipher
import io.bidmachine.analytics.internal.a.ValueParser
import io.bidmachine.analytics.internal.g.AnalyticsError
import io.bidmachine.analytics.internal.g.AnalyticsError.ErrorType
import io.bidmachine.analytics.internal.h.ResultCallback
import io.bidmachine.analytics.internal.i.AdapterHost
import io.bidmachine.analytics.internal.j.BaseAdapter2
import io.bidmachine.analytics.internal.j.BaseAdapter2.AdapterResult
import io.bidmachine.analytics.internal.j.BaseAdapter2.AdapterType
import java.util.Locale

internal class IronSourceAdapter : BaseAdapter2() {

    override val name: String = SigL360.d(18658)

    private var listener: ImpressionListener? = null

    override fun initialize(config: AdapterHost.AdapterConfig) {
        super.initialize(config)
        // The adapter passes itself as the ResultCallback, so every parsed impression or error is
        // reported back to it.
        listener = ImpressionListener(this)
    }

    override fun prepare(context: Context) {
        // Do nothing
    }

    override fun start(context: Context) {
        super.start(context)
        listener?.also { IronSource.addImpressionDataListener(it) }
    }

    override fun stop(context: Context) {
        listener?.also { IronSource.removeImpressionDataListener(it) }
    }

    /**
     * Both entries are required. If the revenue value does not parse as a float, or the postfix
     * entry is absent, the method returns null and produces no result.
     */
    override fun parseResult(resultData: Map<String, Any>): AdapterResult? {
        val estimatedRevenue =
            ValueParser.parseFloat(resultData[SigL360.d(6819)]) ?: return null
        val postfix = resultData[SigL360.d(11421)]?.toString() ?: return null
        return AdapterResult(estimatedRevenue = estimatedRevenue, postfix = postfix)
    }

    override fun parseType(resultData: Map<String, Any>): AdapterType? {
        val type = resultData[SigL360.d(2521)] ?: return null
        // Uppercasing with Locale.US makes the match independent of the device locale and of the
        // label's case. Any label not listed gives null.
        return when (type.toString().uppercase(Locale.US)) {
            SigL360.d(3439) -> AdapterType.BANNER
            SigL360.d(3440) -> AdapterType.INTERSTITIAL
            SigL360.d(18659) -> AdapterType.REWARDED
            SigL360.d(18660) -> AdapterType.NATIVE
            else -> null
        }
    }

    class ImpressionListener(
        private val callback: ResultCallback
    ) : ImpressionDataListener {

        /**
         * A null impression is dropped silently. The inner runCatching catches failures from both
         * parsing and the callback, and it reports them as PARSE_ERROR. The outer runCatching
         * swallows anything thrown while an error is being reported.
         */
        override fun onImpressionSuccess(impressionData: ImpressionData?) {
            impressionData ?: return
            runCatching {
                val allData = impressionData.allData
                if (allData == null || allData.length() <= 0) {
                    callback.onResult(
                        AnalyticsError(
                            place = SigL360.d(18658),
                            type = ErrorType.EMPTY_DATA,
                        ),
                    )
                } else {
                    runCatching {
                        callback.onResult(BlobCipher.parse(allData))
                    }.onFailure {
                        val error = AnalyticsError(
                            place = SigL360.d(18658),
                            type = ErrorType.PARSE_ERROR,
                            cause = BlobCipher.wrapError(it),
                        )
                        callback.onResult(error)
                    }
                }
            }
        }
    }

    companion object

}
