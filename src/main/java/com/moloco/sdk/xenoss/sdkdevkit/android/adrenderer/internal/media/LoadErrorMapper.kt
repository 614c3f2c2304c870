/*
 * Maps a caught exception to a LoadError, matching specific exception types before general ones.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.BatteryInfoSignalProvider.Companion.LoadError
import java.io.IOException
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

/**
 * Order matters: the unknown-host, socket and SSL handshake exceptions all extend IOException, so
 * listing IOException first would report them as IoError.
 */
internal fun toLoadError(e: Exception): LoadError = when (e) {
    is UnknownHostException -> LoadError.UnknownHostError
    is SocketException -> LoadError.SocketError
    is SSLHandshakeException -> LoadError.SslHandshakeError
    is IOException -> LoadError.IoError
    is SecurityException -> LoadError.SecurityError
    is SignalData -> LoadError.ParseError
    is NumberFormatException -> LoadError.NumberFormatError
    else -> LoadError.UnknownError
}
