package com.yandex.mobile.ads.impl

import javax.net.ssl.SSLSocket

/** Configures TLS sockets of one kind: the protocols offered, and the one agreed. */
interface e12 {
    fun a(socket: SSLSocket, s: String?, km1List: List<km1>)
    fun a(): Boolean
    fun a(socket: SSLSocket): Boolean
    fun b(socket: SSLSocket): String?
}
