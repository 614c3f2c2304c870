/*
 * Extends ak with response parsing through x and with request headers made from settings plus
 * caller-supplied headers.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import com.StringDecoder

class oo0(
    private val w: Context,
    url: String,
    private val x: fq1<ix>,
    private val y: Map<String, String>,
    config: zk0
) : ak<ix>(
    w, url, config) {

    override fun a(pc: pc1): uq1<ix> {
        val result: uq1<ix>
        // Only status 200 is handed to x. A 200 that x cannot parse (null) gives error kind e3.c,
        // and any other status gives e3.e.
        if (200 == pc.a) {
            val parsed = x.a(pc)
            if (parsed != null) {
                result = uq1.a(parsed, gh0.a(pc))!!
            } else {
                result = uq1.a(y2(e3.c, pc))!!
            }
        } else {
            result = uq1.a(y2(e3.e, pc))!!
        }
        return result
    }

    override fun b(request: oi2): oi2 {
        ep0.c()
        return request
    }

    override fun e(): Map<String, String> {
        val map: MutableMap<String, String> = HashMap()
        val settings = iw1.a_2.a().a(w)
        if (settings != null && settings.d0()) {
            map[fh0.U.a()] = StringDecoder.d(21)
        }
        // Caller headers are added last, so on a key clash they override the entry derived from
        // settings.
        map.putAll(y)
        return map
    }
}
