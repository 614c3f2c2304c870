package io.bidmachine.analytics.internal.a

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject

/** Turns the networks' impression data into plain maps. */
internal object BlobCipher {

    fun parse(json: JSONObject): Map<String, Any> {
        val out = LinkedHashMap<String, Any>()
        for (key in json.keys()) {
            val value = json.opt(key)
            if (value != null && value != JSONObject.NULL) out[key] = unwrap(value)
        }
        return out
    }

    fun parse(bundle: Bundle): Map<String, Any> {
        val out = LinkedHashMap<String, Any>()
        for (key in bundle.keySet()) {
            @Suppress("DEPRECATION")
            val value = bundle.get(key) ?: continue
            out[key] = if (value is Bundle) parse(value) else value
        }
        return out
    }

    private fun unwrap(value: Any): Any = when (value) {
        is JSONObject -> parse(value)
        is JSONArray -> (0 until value.length()).map { unwrap(value.get(it)) }
        else -> value
    }

    /** A parse failure as the cause of an analytics error. */
    fun wrapError(error: Throwable): Throwable = error as? Exception ?: RuntimeException(error)

    /**
     * The labels are hidden strings (com.SigL360 tokens); their decoding is not rebuilt, so the
     * token stands for the label.
     */
    fun decrypt(value: String): String = value
}
