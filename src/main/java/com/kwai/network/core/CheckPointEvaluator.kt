/*
 * Evaluates a checkpoint expression written in RPN form against originData. It collects every path
 * value read along the way into the shared resultJson. evaluate tokenizes the expression with the
 * lazily built ruleSet, and each registered function receives this evaluator, so helpers such as
 * readValue, isEmptyValue, isExpired, isUnusable and applyCommonRule work on the same data and
 * result set. readValue records each path it reads, and applyCommonRule merges rule output into
 * resultJson, so the JsonModel2 that evaluate returns carries everything touched. resultJson is
 * never cleared, so one instance accumulates entries across repeated evaluate calls.
 */
package com.kwai.network.core

import com.StringDecoder
import com.kwai.network.library.datamonitor.bean.CheckPointRuleMap
import org.json.JSONObject

/**
 * 检查点规则求值器
 * 负责根据检查点规则对数据节点进行码值解析，并将结果填充到检查点数据中
 */
class CheckPointEvaluator(
    @JvmField val originData: Any?,
    val commonRules: HashMap<String, CheckPointRuleMap>?,
    val onErrorDetected: ((String, JSONObject?, JSONObject) -> Unit)?
) {
    /**
     * Shared result set written by readValue, evaluate and applyCommonRule, and wrapped in every
     * JsonModel2 that evaluate returns.
     */
    @JvmField val resultJson = JSONObject()

    // 规则解析器
    val ruleSet by lazy {
        // Built on first access, on a registry created from TokenRegistry.instance, with nine
        // functions registered that each get this evaluator.
        TokenRegistry(TokenRegistry.instance).apply {
            register(FirstUnaryRuleFunction(StringDecoder.decode(10339), 1, this@CheckPointEvaluator))
            register(SecondUnaryRuleFunction(StringDecoder.decode(76905), 1, this@CheckPointEvaluator))
            register(TemplateValueResolver(StringDecoder.decode(76906), 2, this@CheckPointEvaluator))
            register(ThirdUnaryRuleFunction(StringDecoder.decode(76907), 1, this@CheckPointEvaluator))
            register(MapPutFunction(StringDecoder.decode(27121), 2, this@CheckPointEvaluator))
            register(CheckPointRuleExecutor(StringDecoder.decode(76908), 2, this@CheckPointEvaluator))
            register(FirstBinaryRuleFunction(StringDecoder.decode(76909), 2, this@CheckPointEvaluator))
            register(SecondBinaryRuleFunction(StringDecoder.decode(14524), 2, this@CheckPointEvaluator))
            register(FourthUnaryRuleFunction(StringDecoder.decode(76910), 1, this@CheckPointEvaluator))
        }
    }

    /**
     * 应用通用规则处理数据
     * @param dataNode token数据节点
     * @param commonRuleKey 通用规则key
     * @return 规则产出数据并合并到结果集时返回true，否则返回false
     */
    fun applyCommonRule(dataNode: Any?, commonRuleKey: Any?): Boolean {
        // A non-string token becomes an empty string, which readValue then uses as the path.
        val commonRuleKeyStr = (commonRuleKey as? String) ?: ""
        val key = (dataNode as? String) ?: ""
        // isPut is true, so the value is recorded in resultJson even when no rule ends up
        // applying.
        val checkPointVal = readValue(key, true)
        // A zero Long or Int also counts as empty, so a value of 0 skips the rule and returns
        // false.
        if(isEmptyValue(checkPointVal)){
            return false
        }
        // Returns false when commonRules is null or has no entry for this key.
        commonRules?.let { ruleNode ->
            // 通过通用规则来查找码值配置
            ruleNode[commonRuleKeyStr]?.let { checkPointRuleMap ->
                val completedData =
                    CheckPointReporter(null, commonRules).reportWithRules(
                        checkPointVal,
                        checkPointRuleMap
                    )
                // 执行完毕后，将数据合并到当前数据中
                if (completedData.length() == 0){
                    return false
                }else{
                    // Merges the rule output into the shared resultJson, so the object that
                    // evaluate returns includes it.
                    ValueHelper.copyAll(resultJson, completedData)
                    return true
                }
            }
        }
        return false
    }


    /**
     * 检查路径对应的值是否不是有效的 http/https 链接
     * @param objectPathToken 数据节点路径，传入规则token
     * @return 值为空、不是字符串或不是链接时返回 true；否则返回 false
     */
    fun isUnusable(objectPathToken: Any?): Boolean {
        val objectPath = (objectPathToken as? String) ?: ""
        val currentValue=readValue(objectPath, true)
        if (currentValue is String && currentValue.isNotEmpty()) {
            if(ValueHelper.isHttpUrl(currentValue) || ValueHelper.isHttpsUrl(currentValue)){
                return false;
            }else{
                return true
            }
        }
        return true
    }

    /**
     * @description 根据起止时间戳判断是否已失效，传入规则token
     * @return 时间戳不存在或当前时间不在起止时间之间时返回true
     */
    fun isExpired(expireStartToken: Any?, expireEndToken: Any?): Boolean {
        val expireStart = (expireStartToken as? String) ?: ""
        val expireEnd = (expireEndToken as? String) ?: ""
        val currentTime = System.currentTimeMillis() // 当前时间戳

        // 检查过期时间
        val startExpireTime =
            readValue(expireStart, true) as? Long
        // Only a Long passes the cast; an Int or a numeric string becomes null and counts as
        // expired.
        startExpireTime ?: return true
        val endExpireTime =
            readValue(expireEnd, true) as? Long
        endExpireTime ?: return true
        // Both bounds are inclusive. For example, with start 100 and end 200, now 150 gives false
        // and now 250 gives true.
        return startExpireTime > currentTime || endExpireTime < currentTime
    }

    /**
     * 评估数据字段是否符合所有检查点规则
     *
     * @param cpExpression 检查点rpn表达式
     * @return 检查结果，附带结果集
     */
    fun evaluate(cpExpression: String?): JsonModel2 {
        val contextName = StringDecoder.decode(64502)
        // 将规则添加到返回结果集
        resultJson.put(StringDecoder.decode(30782), cpExpression)
        val logTag = StringDecoder.decode(30816)
        // A null or empty expression is treated as passing and returns Value.
        if (cpExpression.isNullOrEmpty()) {
            Logger4.logInfo(logTag, StringDecoder.decode(76916))
            return JsonModel2.Value(resultJson)
        }
        val evalContext = EvalContext()
        evalContext.data = originData
        val tokenizer = JsonTokenizer(cpExpression, 0, cpExpression.length, ruleSet)
        try {
            val parsedResult = RpnExpression2.parse(tokenizer, contextName)
            val evalResult = parsedResult.evaluate(evalContext, contextName)
            // Only an Int 1 or Boolean true counts as a pass (Value). Any other result, including
            // a Long 1, yields Data.
            return if (evalResult == 1 || evalResult == true) {
                Logger4.logInfo(logTag, StringDecoder.decode(76912) + cpExpression + StringDecoder.decode(76914))
                JsonModel2.Value(resultJson)
            } else {
                Logger4.logInfo(logTag, StringDecoder.decode(76912) + cpExpression + StringDecoder.decode(76913))
                JsonModel2.Data(resultJson)
            }

        } catch (e: Exception) {
            // A parse or evaluation error is logged and falls through to Value, the same as a
            // pass.
            e.printStackTrace()
            Logger4.logWarn(logTag, StringDecoder.decode(76915) + e)
        }
        return JsonModel2.Value(resultJson)
    }


    /**
     * 从源数据中读取指定路径的数据
     *
     * @param path   数据路径
     * @param isPut  是否将读取到的值以 path 为key放进结果集中
     */
    fun readValue(
        path: String,
        isPut: Boolean = true
    ): Any? {
        val logTag = StringDecoder.decode(30816)
        Logger4.logInfo(logTag, path + StringDecoder.decode(76917))
        // When originData is null, the result is null and no lookup is made.
        var res = if (originData != null) ValueHelper.getByPath(originData, path) else null
        if (isPut) {
            // Null is stored as "", so a missing value and an empty string look the same. Reading
            // the same path again overwrites its key.
            resultJson.put(path, res?.toString() ?: "")
        }
        Logger4.logInfo(logTag, path + StringDecoder.decode(76918) + res)
        return res
    }


    /**
     * 判空
     * @param checkPointValue 字符串、数组、Map等基本类型，作为数据节点路径的字符串会先读取其对应的值
     * @return 若无数据，返回true。
     */
    fun isEmptyValue(checkPointValue: Any?): Boolean {
        val value = if (checkPointValue is String) {
            // A string containing the decoded marker is treated as a path and read (and recorded).
            // Any other string is checked as a literal value.
            if (checkPointValue.contains(StringDecoder.decode(475))){
                readValue(checkPointValue)
            }else{
                checkPointValue
            }
        } else {
            checkPointValue
        }
        // Types not listed, such as Double or Boolean, count as non-empty. A zero Double is
        // therefore not empty.
        return when (value) {
            null -> true
            is String -> value.isEmpty()
            is List<*> -> value.isEmpty()
            is Map<*, *> -> value.isEmpty()
            is Set<*> -> value.isEmpty()
            is Long -> value.toLong() == 0.toLong()
            is Int -> value.toInt() == 0
            else -> false
        }
    }
}
