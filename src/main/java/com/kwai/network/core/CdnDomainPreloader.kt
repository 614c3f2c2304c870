/*
 * Walks a list of CDN domains one at a time, asking AdService for a domain config from each until
 * one answers usefully. The singleton holds domains, index and loading as shared state for the
 * whole walk. start resets that state and requests index 0. Each failure path ends in advance(),
 * which moves the index on and requests the next domain. A success, or running out of domains,
 * clears loading. DomainConfigCallback checks the response, merges its domain list into
 * CdnConfigManager.configItems, adds request hosts, and hands the configs to CdnDomainsReporter on
 * an executor.
 */
package com.kwai.network.core

import com.StringDecoder
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

object CdnDomainPreloader {

    /**
     * Set by start and read by requestDomain and advance; it is replaced only when a new walk
     * begins.
     */
    var domains: List<String>? = null

    /**
     * Position of the domain currently being requested; only start (to 0) and advance (plus one)
     * change it.
     */
    var index = 0

    /**
     * Counts start calls that got past the loading and empty-list checks; it is never reset in
     * this object.
     */
    var retryCount = 0

    /**
     * True from start until the walk ends, so calls to start during a walk are ignored.
     */
    var loading = false

    // What a domain request does next: a failure walks on to the next domain, a success ends the walk.
    private val StartAdvanceAction: () -> Unit = { advance() }
    private val StartFinishAction: () -> Unit = { loading = false }
    /**
     * Same effects as the Start pair; advance passes these for every request after the first.
     */
    private val AdvanceDomainAction: () -> Unit = { advance() }
    private val FinishDomainAction: () -> Unit = { loading = false }

    /**
     * 按下标请求域名配置
     */
    fun requestDomain(
        idx: Int,
        onAdvance: () -> Unit,
        onFinish: () -> Unit
    ) {
        // With no domains or an index past the end, the walk moves on at once. For the built-in
        // actions, advance then finds index at or beyond size and clears loading. For example,
        // with 2 domains and idx 2, index becomes 3, 3 >= 2, and loading becomes false.
        if (domains.isNullOrEmpty() || idx >= (domains?.size ?: 0)) {
            onAdvance()
            return
        }

        Logger4.logInfo(
            StringDecoder.d(81293),
            StringDecoder.d(81299) + idx
        )

        // Declared outside the try so the second try can use them; Kotlin accepts them as assigned
        // because every catch and early exit returns.
        val domain: String?
        val adService: AdService?
        val startTimeMillis: Long
        val params: JSONObject

        // 装配入参
        try {
            domain = domains?.get(idx)
            adService = ServiceManager.get(AdService::class.java)

            // A missing service or an empty domain skips to the next domain rather than ending the
            // walk, so loading is still cleared eventually.
            adService ?: run {
                // AdService 获取不到
                onAdvance()
                return
            }
            if (domain.isNullOrEmpty()) {
                // 当前域名为空
                onAdvance()
                return
            }

            // Taken before the request is sent, so the durations recorded in DomainConfigCallback
            // cover the whole round trip.
            startTimeMillis = System.currentTimeMillis()
            params = JSONObject().apply {
                put(StringDecoder.d(97), domain)
            }
        } catch (e: Exception) {
            Logger4.logWarnWithStack(
                StringDecoder.d(81293),
                StringDecoder.d(81302),
                e
            )
            onAdvance()
            return
        }

        // Exceptions while reporting or submitting also advance the walk, so one failing domain
        // does not leave loading stuck at true.
        try {
            // 事件追踪：请求
            if (AnalyticsLogger.enabled) {
                // Reported only while AnalyticsLogger.enabled is true; start turns it off once the
                // start limit is passed.
                Placement2.cdnReporter.reportJson(StringDecoder.d(81300), params)
            }

            val request = NoOpSettings().apply {
                url = domain
            }

            // A failed response moves on to the next domain; a successful response runs onFinish
            // instead.
            adService.execute(
                request,
                DomainConfigCallback(
                    startTimeMillis,
                    domain,
                    onSuccess = onFinish,
                    onFailure = onAdvance,
                    cdnConfigsType = AllianceColdConfig.CdnDomainsConfig::class.java
                )
            )
        } catch (e: Exception) {
            Logger4.logWarnWithStack(
                StringDecoder.d(81293),
                StringDecoder.d(81302),
                e
            )
            onAdvance()
        }
    }

    fun start(cdnDomains: List<String>?) {
        if (loading) return
        if (cdnDomains.isNullOrEmpty()) return

        // The check uses the value before the increment. Calls with old values 0, 1 and 2 proceed.
        // The fourth call (old value 3) disables AnalyticsLogger, logs the new count of 4, and
        // returns. Every later call keeps counting and returning.
        if (retryCount++ >= 3) {
            AnalyticsLogger.enabled = false
            Logger4.logInfo(
                StringDecoder.d(81293),
                StringDecoder.d(81303) + retryCount
            )
            return
        }

        // State is reset before the first request, because the callbacks read index and domains
        // through advance.
        domains = cdnDomains
        index = 0
        loading = true

        requestDomain(0, StartAdvanceAction, StartFinishAction)
    }

    // 工具方法：推进索引并选择下一步操作
    fun advance() {
        // Example with 3 domains: index 0 fails, then 1 is requested; it fails, then 2; it fails,
        // index becomes 3 >= 3, and loading is cleared with no config applied.
        index += 1
        if (index >= (domains?.size ?: 0)) {
            // 全部尝试完毕
            loading = false
        } else {
            requestDomain(index, AdvanceDomainAction, FinishDomainAction)
        }
    }

    /**
     * @param domain 刚请求过的域名
     * @param onFailure 请求失败后执行的动作
     */
    class DomainConfigCallback(
        private val startTimeMillis: Long,
        private val domain: String?,
        private val onSuccess: () -> Unit,    // 成功时的 Action
        private val onFailure: () -> Unit,    // 失败时的 Action
        cdnConfigsType: Class<*>
    ) : AdService.AdCallback<Any?>(cdnConfigsType as Class<Any?>) {

        /**
         * Records the failure with its duration, the result code and the exception message, then
         * continues with the failure action, which for this object is advance.
         */
        override fun onFailure(
            call: AdService.AdRequest2,
            exception: Exception,
            callEvent: AdService.AdResult.CallbackResult
        ) {
            Logger4.logInfo(StringDecoder.d(81293), StringDecoder.d(81294))
            val duration = System.currentTimeMillis() - startTimeMillis
            AnalyticsLogger.INSTANCE.logRecord(domain, false, duration, callEvent.code, exception.message)
            onFailure.invoke()
        }

        override fun onSuccess(
            call: AdService.AdRequest2?,
            cdnConfigs: Any?,
            callEvent: AdService.AdResult.CallbackResult
        ) {
            // The response was parsed as cdnConfigsType; a null result passes the cast and is
            // caught by the check below.
            val proxyCdnConfigs = cdnConfigs as AllianceColdConfig.CdnDomainsConfig?
            Logger4.logInfo(StringDecoder.d(81293), StringDecoder.d(81295) + cdnConfigs)
            val duration = System.currentTimeMillis() - startTimeMillis

            // 校验返回结果
            if (proxyCdnConfigs?.cdnConfigs == null || (proxyCdnConfigs.cdnConfigs?.isEmpty() == true)) {
                AnalyticsLogger.INSTANCE.logRecord(domain, false, duration, 0, StringDecoder.d(81298))
                onFailure.invoke()
                return
            }

            // 处理域名规则
            val configKey = StringDecoder.d(1333)
            // The filtered map is cast to ConcurrentHashMap; only its entry under configKey
            // supplies the domain list used below.
            val existingNewConfigs = CdnConfigLoader.filterConfigsByRegion(proxyCdnConfigs)
                    as ConcurrentHashMap<String, AllianceColdConfig.CdnConfigItem>
            val existConfig = existingNewConfigs[configKey]
            var proxyConfigs = existConfig?.domainList
            // A missing entry or an empty domain list is treated the same as an empty response.
            if (proxyConfigs.isNullOrEmpty()) {
                AnalyticsLogger.INSTANCE.logRecord(domain, false, duration, 0, StringDecoder.d(81298))
                onFailure.invoke()
                return
            }

            // 确保已配置域名不被重复添加
            proxyConfigs.forEach { domain ->
                val cdnConfig = CdnConfigManager.configItems[configKey]
                if (cdnConfig?.domainList != null && !cdnConfig.domainList!!.contains(domain)) {
                    Logger4.logInfo(
                        StringDecoder.d(2725),
                        StringDecoder.d(81296) + domain
                    )
                    CdnConfigManager.configItems[configKey]?.domainList?.add(domain)
                }
            }

            Logger4.logInfo(
                StringDecoder.d(22808),
                StringDecoder.d(81297) + proxyCdnConfigs
            )

            if (!proxyCdnConfigs.cdnConfigs.isNullOrEmpty()) {
                // 合并各个 cdnConfig 的 cdnRequestHostList
                val cdnRequestHostList = CdnConfigManager.configItems[configKey]?.requestHostList
                // The manager's request hosts are added to every returned config, creating the
                // list when it is null. addAll does not filter, so a host already present is added
                // a second time.
                if (!cdnRequestHostList.isNullOrEmpty()) {
                    proxyCdnConfigs.cdnConfigs?.forEach { cdnConfig ->
                        if (cdnConfig.requestHostList == null) cdnConfig.requestHostList = ArrayList()
                        cdnConfig.requestHostList?.addAll(cdnRequestHostList)
                    }
                }

                // The reporter gets the configs after the host lists have been changed above, and
                // it runs on the executor, not on the callback's thread.
                IoUtils.runOnExecutor(CdnDomainsReporter(proxyCdnConfigs))
            }

            // Success is recorded for the domain that was requested, then onSuccess ends the walk.
            AnalyticsLogger.INSTANCE.logRecord(domain, true, duration, 0, null)
            onSuccess.invoke() // 请求成功
        }
    }
}
