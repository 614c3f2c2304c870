/*
 * Serializable data holder for a vod id, its series text and a nullable default flag that starts
 * false; toString joins them with decoded text.
 */
package com.jalrilio.duanju.ui.home.bean

import com.StringDecoder
import java.io.Serializable

data class SeriesInfoEntry(var vod_id: Int, var series: String,var default: Boolean? = false): Serializable {
    override fun toString(): String {
        return "${StringDecoder.decode(99824)}$vod_id${StringDecoder.decode(99825)}$series${StringDecoder.decode(99826)}$default${StringDecoder.decode(323)}"
    }
}
