package com.yandex.mobile.ads.impl

/** Reads the caching entry of an answer from its headers. */
object gh0 {
    class a_2(val data: ByteArray?, val etag: String?, val headers: Map<String, String>)

    @JvmStatic
    fun a(pc: pc1): a_2 = a_2(pc.b, pc.c.entries.firstOrNull { it.key.equals("ETag", true) }?.value, pc.c)
}
