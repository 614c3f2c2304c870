/*
 * Evaluates check-point rules against a data source, reports each matching point through the
 * optional callback, and returns what was reported as one JSON object. reportWithRules calls
 * reportItem on each element of a collection and numbers the results in mergeResults. reportItem
 * walks the rule entries, applies sampling and a version window, evaluates each rule with
 * CheckPointEvaluator, and merges the objects produced. compareVersion orders version strings
 * field by field as numbers.
 */
package com.kwai.network.core

import com.SigL360
import com.kwai.network.library.datamonitor.bean.CheckPointRuleMap
import org.json.JSONObject
import com.kwai.network.core.ValueHelper.copyAll
import kotlin.math.max

class CheckPointReporter(
    val callback: ((String, JSONObject?, JSONObject) -> Unit)?,
    val ruleMap: HashMap<String, CheckPointRuleMap>
) {
    /**
     * 按规则上报数据，集合类型的数据源逐项上报后合并结果。
     * @param source 原始数据源，可以是集合或单个对象。
     * @param rules 包含上报规则配置的映射。
     * @param runtime 本地运行时数据。
     */
    fun reportWithRules(source: Any?, rules: CheckPointRuleMap, runtime: JSONObject? = null): JSONObject {
        // A null source reports nothing and yields an empty object.
        if (source == null) {
            return JSONObject()
        }

        if (source is Collection<*>) {
            val extras: MutableList<JSONObject?> = ArrayList<JSONObject?>()
            val tag = SigL360.d(30780)
            for (item in source) {
                Logger4.logInfo(tag, SigL360.d(30779) + item)
                extras.add(this.reportItem(item, rules, runtime))
                Logger4.logInfo(tag, SigL360.d(30781) + item)
            }
            // Each result keeps its element position, so elements that report nothing leave gaps
            // in the numbering.
            return mergeResults(extras)
        }

        return reportItem(source, rules, runtime)
    }

    /**
     * 按规则上报单个数据源。
     */
    fun reportItem(source: Any?, rules: CheckPointRuleMap, runtime: JSONObject?): JSONObject {
        if (source == null) {
            return JSONObject()
        }

        val tag = SigL360.d(30780)
        val formats: MutableList<JSONObject?> = ArrayList<JSONObject?>()
        val checkPointRules = rules.checkDataRules
        if (checkPointRules != null) {
            for (r in checkPointRules.entries) {
                // 判断是否符合整体条件
                var record: JSONObject? = runtime
                // Each entry starts from runtime as its record. When commonRule is non-empty, the
                // record is replaced by the common evaluation of the source, with one field
                // removed and runtime copied on top.
                val filters = rules.commonRule
                if (filters.length > 0) {
                    // 重新设置一下上报数据包
                    record = CheckPointEvaluator(source, null, null).evaluate(filters).json
                    // 移除指定字段
                    record.remove(SigL360.d(30782))
                    // 拷贝本地上报运行态
                    copyAll(record, runtime)
                }

                // 上报具体点位
                // 先取出对象的Key，即点位唯一标识
                val key = r.key
                // 取出规则参数
                val rule = r.value

                Logger4.logInfo(tag, SigL360.d(30783) + source + SigL360.d(30784) + rule.ruleId)

                // 按照概率判定是上报逻辑
                val rate = rule.sampleRate
                // nextFloat is uniform in [0, 1), so a rate of 0.3 passes about 30% of the time
                // and a rate of 1 always passes. A rate of 0 passes almost never.
                if (SamplingUtils.RANDOM.nextFloat() <= rate) {
                    // 判定版本号

                    val version = rule.versionRule
                    // The SDK version must lie within the min and max bounds. compareVersion
                    // returns 1 for any empty argument, so an empty bound sets no limit. E.g. SDK
                    // version 3.2 with a min of 3.3 compares as -1, and the rule is skipped.
                    if (version != null && (compareVersion(
                            KwaiAdSdkImpl.VERSION,
                            version.minVersion
                        ) < 0 || compareVersion(version.maxVersion, KwaiAdSdkImpl.VERSION) < 0)
                    ) {
                        Logger4.logInfo(tag, key + SigL360.d(30785))
                        // The null placeholder is skipped when formats is merged below.
                        formats.add(null) // 占位
                        continue
                    }

                    // 若概率命中，则上报
                    val startMillis = System.currentTimeMillis()

                    // 根据配置的映射，解析取值逻辑
                    val evaluator = CheckPointEvaluator(
                        source,
                        ruleMap,
                        callback
                    ) // 创建解析器分析JSON报文
                    val evaluateResult = evaluator.evaluate(rule.ruleId)

                    // A report is made only when the result is not a JsonModel2.Data and the rule
                    // has checkEnabled. The report carries the evaluation time in milliseconds and
                    // the result json, and the same object is kept under the rule key for the
                    // return value.
                    if (evaluateResult !is JsonModel2.Data && rule.checkEnabled) {
                        val t: JSONObject = JSONObject()
                        t.put(SigL360.d(30786), (System.currentTimeMillis() - startMillis).toString())
                        t.put(SigL360.d(30787), evaluateResult.json)
                        Logger4.logInfo(tag, SigL360.d(30788) + t)
                        // 调接口上报埋点数据
                        callback?.invoke(key, record, t)
                        formats.add(JSONObject().put(key, t))
                    } else {
                        Logger4.logInfo(tag, SigL360.d(30789))
                    }
                } else {
                    Logger4.logInfo(tag, key + SigL360.d(30790))
                }
            }
        }

        Logger4.logInfo(tag, SigL360.d(30791))

        val mergeResult: JSONObject = JSONObject()
        // Each non-null entry holds only its own rule key, so the merge gathers every reported
        // rule into one flat object.
        for (data in formats) {
            if (data == null) continue
            copyAll(mergeResult, data)
        }

        Logger4.logInfo(
            tag, SigL360.d(30792) + mergeResult
        )

        return mergeResult
    }

    /**
     * Each non-empty result is stored under a fixed prefix plus its list index. E.g. results [x,
     * {}, null, y] produce entries for indices 0 and 3 only.
     */
    fun mergeResults(results: MutableList<JSONObject?>): JSONObject {
        val mergeResult: JSONObject = JSONObject()
        for (i in results.indices) {
            val r = results[i]
            if (r == null || r.length() == 0) continue
            mergeResult.put(SigL360.d(30794) + i, r)
        }
        return mergeResult
    }

    /**
     * Returns 1, 0 or -1, comparing fields from the left. A missing field counts as 0, and every
     * field is parsed with IoUtils.parseIntOrZero. An empty argument returns 1 on either side.
     * E.g. fields [3, 10] against [3, 9] give 1, and [3, 0] against [3] give 0.
     */
    fun compareVersion(version1: String, version2: String): Int {
        if (version1.isEmpty() || version2.isEmpty()) {
            return 1
        }

        val v1 = version1.split(SigL360.d(475))
        val v2 = version2.split(SigL360.d(475))

        for (i in 0 until max(v1.size, v2.size)) {
            val num1 = (if (i < v1.size) IoUtils.parseIntOrZero(v1[i]) else 0)
            val num2 = (if (i < v2.size) IoUtils.parseIntOrZero(v2[i]) else 0)
            if (num1 != num2) {
                return if (num1 > num2) 1 else -1
            }
        }

        return 0
    }

}
