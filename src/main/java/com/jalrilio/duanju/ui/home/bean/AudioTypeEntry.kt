/*
 * Serializable data holder pairing a type name with a nullable numeric type that defaults to 0;
 * toString wraps both values in decoded fixed text.
 */
package com.jalrilio.duanju.ui.home.bean

import com.StringDecoder
import java.io.Serializable

data class AudioTypeEntry(var type_name: String, var type: Int? = 0): Serializable {
    override fun toString(): String {
        return "${StringDecoder.decode(59982)}$type_name${StringDecoder.decode(14701)}$type${StringDecoder.decode(323)}"
    }
}
