/*
 * Follows a path of '.'-separated segments through nested JSONObjects and Maps, and hands the rest
 * of the path to any JsonPathNode it meets.
 */
package com.kwai.network.core

import org.json.JSONObject

object JsonPathResolver {
    /**
     *
     * @param jsonObj json对象，可以是JSONObject、Map、JsonPathNode
     * @param fieldPath 取值路径，如：params.accuracy，支持map的key取值
     * @return 取值的结果对象
     */
    fun getValueByPath(jsonObj: Any?, fieldPath: String?): Any? {
        if (jsonObj == null) return null
        if (fieldPath.isNullOrEmpty()) return jsonObj

        var modifiedObj: Any? = jsonObj

        val len = fieldPath.length
        var i = 0
        // Stops when the path is used up or a step yields null. A value that is none of the three
        // supported types passes through the remaining steps unchanged, so a String met midway is
        // returned as is.
        while (i < len && modifiedObj != null) {
            // JsonPathNode 自行解析剩余路径
            if (modifiedObj is JsonPathNode) return modifiedObj.getPath(fieldPath.substring(i))

            val j = fieldPath.indexOf('.', i)
            var rule: String
            if (j < 0) {
                rule = fieldPath.substring(i)
                i = len
            } else {
                rule = fieldPath.substring(i, j)
                i = j + 1
            }
            if (!rule.isNullOrEmpty()) { // 跳过以 "." 开头等异常的规则配置
                // JSONObject.get throws JSONException for a missing key, while the Map lookup
                // gives null.
                if (modifiedObj is JSONObject) modifiedObj = modifiedObj.get(rule)
                else if (modifiedObj is Map<*, *>) modifiedObj = modifiedObj[rule]
            }
        }

        return modifiedObj
    }
}
