/*
 * Named accessor that reads and writes values at a path inside the context value. Its resolver
 * builds one only for names that pass both prefix checks.
 */
package com.kwai.network.core

import com.StringDecoder
import org.json.JSONException

class JsonPathAccessor(name: String, private val path: String?) : NamedAccessor(name) {

    @Throws(JSONException::class)
    override fun evaluate(context: EvalContext?, data: Any?): Any? {
        return JsonPathResolver.getValueByPath(context?.value, path)
    }

    override fun write(context: EvalContext?, data: Any?) {
        // A null context or a null context value makes the write a silent no-op.
        val next = context?.value ?: return
        val path = this.path
        if (next is JsonPathNode && next.canSetPath()) {
            next.setPath(path, data)
        } else {
            throw IllegalArgumentException(StringDecoder.decode(91975) + next)
        }
    }

    companion object {
        @JvmStatic
        val resolver = object : Resolver {

            override fun priority(): Int = 6

            override fun resolve(name: String): NamedAccessor? {
                val validName = name.startsWith(StringDecoder.decode(20964))
                if (!validName) {
                    return null
                }

                // A one-character name that passed the first prefix check becomes an accessor with
                // a null path.
                if (name.length == 1) {
                    return JsonPathAccessor(name, null)
                }

                val isJsonPath = name.startsWith(StringDecoder.decode(26174))
                if (!isJsonPath) {
                    return null
                }

                // Strips the first two characters of the name to form the path, for example a
                // four-character name yields a two-character path.
                return JsonPathAccessor(name, name.substring(2))
            }
        }
    }
}
