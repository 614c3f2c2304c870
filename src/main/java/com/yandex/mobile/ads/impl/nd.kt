package com.yandex.mobile.ads.impl

import javax.net.ssl.SSLSocket

/** Accepts the TLS sockets whose class is in the given package, and makes the platform adapter for them. */
class nd(private val packageName: String) : o00.a_2 {
    override fun a(socket: SSLSocket): Boolean = socket.javaClass.name.startsWith("$packageName.")

    override fun b(socket: SSLSocket): od = od()
}
