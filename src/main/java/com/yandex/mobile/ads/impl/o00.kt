/*
 * Forwards e12 calls to a delegate that the a_2 factory creates lazily, the first time a supported
 * socket is seen.
 */
package com.yandex.mobile.ads.impl

import javax.net.ssl.SSLSocket

class o00(signals: nd) : e12 {
    private var b: e12? = null
    private val a: a_2 = signals

    override fun a(socket: SSLSocket, s: String?, km1List: List<km1>) {
        var current: e12?
        synchronized(this) {
            if (b == null && a.a(socket)) {
                b = a.b(socket)
            }
            current = b
        }
        current?.a(socket, s, km1List)
    }

    override fun a(): Boolean = true

    override fun a(socket: SSLSocket): Boolean = a.a(socket)

    override fun b(socket: SSLSocket): String? {
        var current: e12?
        synchronized(this) {
            if (b == null && a.a(socket)) {
                b = a.b(socket)
            }
            current = b
        }
        return current?.b(socket)
    }

    interface a_2 {
        fun a(socket: SSLSocket): Boolean
        fun b(socket: SSLSocket): od
    }
}
