/*
 * Builds an ad request from a KwaiAdRequest, runs it through the AdService registered in
 * ServiceManager, and reports the outcome to an AdListener2 or an error callback. buildRequest
 * turns the extra params into one Impression, merges it with RequestInfoBuilder's parameters and
 * attaches the configured URL. loadAd records the request key with RetryRecordManager before
 * executing. Callback calls tryConsume on that key on both outcomes and delivers the first ad.
 */
package com.kwai.network.core

import android.text.TextUtils
import com.StringDecoder
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.framework.adCommon.model.KNAdInfo
import com.kwai.network.framework.adCommon.model.KNData
import com.kwai.network.framework.adRequest.info.Impression
import com.kwai.network.sdk.constant.KwaiError
import com.kwai.network.sdk.loader.common.KwaiAdRequest
import strings.builders.TripleBuilder

object AdLoader2 {
    /**
     * Returns null after reporting BID_FLOOR_ERROR when a bid floor is present but not numeric. A
     * missing or empty floor keeps the Impression's default. freeze only chooses which of two
     * values is stored under one fixed key.
     */
    fun buildRequest(
        placementId: String,
        request: KwaiAdRequest,
        freeze: Boolean,
        callback: (KwaiError) -> Unit,
    ): AdService.AdRequest2? = Impression().apply {
        impressionId = request.impressionId
        // Empty strings count as missing, so uid is only set from a non-empty value.
        request.extraParams[StringDecoder.decode(15289)]?.takeIf { it.isNotEmpty() }?.let { uid = it }
        request.extraParams[StringDecoder.decode(15288)]?.takeIf { it.isNotEmpty() }?.let {
            try {
                bidFloor = it.toDouble()
            } catch (E: Throwable) {
                bidFloor = 0.0
                callback(KwaiError.BID_FLOOR_ERROR)
                // apply and let are inline, so this return exits buildRequest with null, not just
                // the lambda.
                return null
            }
        }
    }.let { listOf(it) }.let { impressions ->

        RequestInfoBuilder.buildRequestParams(impressions, placementId, request).toMutableMap().apply {
            // Put after the copy, so it replaces any value RequestInfoBuilder stored under the
            // same key.
            put(
                StringDecoder.decode(2418),
                if (freeze) StringDecoder.decode(77049) else StringDecoder.decode(77050)
            )
        }

    }.let { map ->
        ExtraJsonBuilder().apply {
            url = ConfigKeys.requestUrl
            // Entries with an empty key are dropped; a repeated key overwrites the earlier value.
            map.forEach { (key, value) ->
                if (!TextUtils.isEmpty(key)) {
                    params[key] = value
                }
            }
        }
    }

    /**
     * The key is the request's hash code as a decimal string; an absent entry gives "".
     */
    fun getRequestId(request: KwaiAdRequest): String {
        return request.extraParams[request.hashCode().toString()].orEmpty()
    }


    /**
     * A null request is ignored, with no service call and no callback. The retry record is written
     * before execute is called.
     */
    fun loadAd(
        rawRequest: AdService.AdRequest2?,
        listener: AdListener2<KNAdInfo>,
        callback: (KwaiError) -> Unit
    ) {
        val prefsName = StringDecoder.decode(2835)
        val savedPrefix = StringDecoder.decode(77051)
        if (rawRequest != null) {
            val strValueKey = rawRequest.requestKey()
            val tag = StringDecoder.decode(30745)
            Logger4.logInfo(
                tag,
                TripleBuilder.start(StringDecoder.decode(77052), strValueKey, StringDecoder.decode(77053))
                    .append(RetryRecordManager.remainingRetries).toString()
            )
            val key = StringDecoder.decode(2843)
            // Bookkeeping is skipped for a null or empty request key, but execution still follows.
            if (key.isNotEmpty() && !strValueKey.isNullOrEmpty()) {
                if (!RetryRecordManager.running) {
                    Logger4.logInfo(tag, StringDecoder.decode(30753))
                } else {
                    // The counter is raised before the writes, so it stays raised if they throw;
                    // the catch only logs.
                    RetryRecordManager.remainingRetries++
                    try {
                        CachePreferences.putString(prefsName, key, strValueKey)
                        CachePreferences.putLong(prefsName, StringDecoder.decode(77054), System.currentTimeMillis())
                        Logger4.logInfo(
                            tag,
                            StringBuilder(savedPrefix).append(RetryRecordManager.remainingRetries).toString()
                        )
                    } catch (E: Exception) {
                        Logger4.logWarnWithStack(tag, StringDecoder.decode(77055), E)
                    }
                }
            }
            // With no AdService registered, execute is skipped and neither listener nor callback
            // runs.
            ServiceManager.get(AdService::class.java)
                ?.execute(rawRequest, Callback(listener, callback, KNData::class.java))
        }
    }


    class Callback(
        private val listener: AdListener2<KNAdInfo>,
        private val callback: (KwaiError) -> Unit,
        dataClass: Class<*>,
    ) : AdService.AdCallback<Any?>(dataClass as Class<Any?>) {
        override fun onError(
            rawRequest: AdService.AdRequest2?,
            exception: Exception?,
            result: AdService.AdResult.CallbackResult,
        ) {

            // Same key string that loadAd writes; tryConsume runs on both the error and success
            // paths.
            RetryRecordManager.tryConsume(StringDecoder.decode(2843))
            Logger4.logVerbose(
                StringDecoder.decode(77045),
                StringBuilder(StringDecoder.decode(77044))
                    .append(result.code)
                    .append(';')
                    .append(exception?.message)
                    .append(';')
                    .append(result.message)
                    .toString(),
            )
            callback(KwaiErrorMapper.resolveError(result.code, result.message))
        }

        override fun onSuccess(
            rawRequest: AdService.AdRequest2?,
            response: Any?,
            result: AdService.AdResult.CallbackResult,
        ) {
            // A non-null response of another type throws ClassCastException; null ends as NO_FILL.
            handleResponse(response as KNData?, result)
        }


        fun handleResponse(
            response: KNData?,
            result: AdService.AdResult.CallbackResult,
        ) {
            Logger4.logVerbose(
                StringDecoder.decode(77045),
                StringBuilder(StringDecoder.decode(77046)).append(response?.llsid).toString()
            )
            RetryRecordManager.tryConsume(StringDecoder.decode(2843))
            if (response != null) {
                // Only the first ad is delivered; a null response or a null or empty list falls
                // through to NO_FILL.
                response.adInfoList?.firstOrNull()?.let { knADInfo ->

                    val listener = ReportDataListener(knADInfo)

                    // The ad is reported before llsid is assigned below; without a
                    // CampaignListener, reporting is skipped.
                    ServiceManager.get(CampaignListener::class.java)
                        ?.sampleAndReport(knADInfo, StringDecoder.decode(70277), listener)
                    knADInfo.llsid = response.llsid

                    this@Callback.listener.onLoaded(knADInfo)
                    // Prevents NO_FILL from following a delivered ad.
                    return
                }
            }
            callback(KwaiError.NO_FILL)
        }

    }

}
