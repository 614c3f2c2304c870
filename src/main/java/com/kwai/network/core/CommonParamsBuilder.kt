package com.kwai.network.core

import android.text.TextUtils

/**
 * [CommonParamsBuilder] builds a request that carries the common parameters.
 */
internal class CommonParamsBuilder {
    
    /**
     * Builds common parameters from the request information.
     *
     * @return An [AdRequest2] object containing the common parameters.
     */
    fun buildCommonParams(): AdRequest2 {
        // LinkedHashMap keeps the insertion order of the request params.
        val p = LinkedHashMap<String, Any?>()
        // An empty position gives a token with an empty position field between separators.
        val requestParams = RequestInfoBuilder.buildRequestParams(
            emptyList(),
            RequestTokenBuilder.buildToken(""),
            null
        )
        p.putAll(requestParams)
        val adRequest = ExtraJsonBuilder()
        adRequest.url = ConfigKeys.defaultUrl
        for (entry in p.entries) {
            val key = entry.key
            // Entries with an empty key are skipped. Their values never reach the attachments.
            if (!TextUtils.isEmpty(key)) {
                adRequest.attachments.put(key, entry.value)
            }
        }
        return adRequest
    }
}
