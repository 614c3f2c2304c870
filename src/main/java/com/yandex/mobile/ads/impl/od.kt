package com.yandex.mobile.ads.impl

import android.os.Build
import javax.net.ssl.SSLSocket

/** The platform's TLS socket support (Android 10 and later): ALPN through the socket's own parameters. */
class od : e12 {
    override fun a(socket: SSLSocket, s: String?, km1List: List<km1>) {
        val params = socket.sslParameters
        params.applicationProtocols = km1List.map { it.toString() }.toTypedArray()
        socket.sslParameters = params
    }

    override fun a(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    override fun a(socket: SSLSocket): Boolean = a()

    override fun b(socket: SSLSocket): String? =
        try {
            socket.applicationProtocol?.takeIf { it.isNotEmpty() }
        } catch (e: UnsupportedOperationException) {
            null
        }
}
