/*
 * SDK module whose initialize starts the debug request handler stored in LocalProxy. The handler
 * is created once, on port 6666. On the first start, its server socket is bound to the loopback
 * address with a backlog of 50, and the handler runs on its own named thread. The engine's error
 * sink and the log formatter symbol are then attached to it. started is set even if binding
 * throws, so later initialize calls do not try again.
 */
package com.kwai.network.core

import android.content.Context
import com.StringDecoder
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket

class LocalProxyStarter : BaseSdkModule() {
    override fun getName(): String {
        return StringDecoder.d(70282)
    }

    override fun getVersionCode(): Int {
        return 1002010
    }

    override fun buildErrorMessage(throwable: Throwable?): String {
        return StringDecoder.d(70278)
    }

    override fun initialize(context: Context?) {
        Logger4.logInfo(
            StringDecoder.d(70279),
            StringDecoder.d(5486)
        )
        // An existing server is reused, so repeated initialize calls keep the same handler and
        // port.
        if (LocalProxy.server == null) {
            LocalProxy.server = DebugRequestHandler(
                EventDispatcher2.getInstance(),
                6666
            )
        }

        if (!LocalProxy.started) {
            Logger4.logInfo(StringDecoder.d(70279), StringDecoder.d(70280))
            val server = LocalProxy.server!!
            try {
                // 首次启动时打开监听端口并起线程
                if (server.serverSocket == null) {
                    server.serverSocket = ServerSocket(server.port, 50, InetAddress.getLoopbackAddress())
                    Thread(server, StringDecoder.d(70281)).start()
                }
                val dispatcher = server.engine
                dispatcher.errorSink = server
                dispatcher.context.addSymbol(server.logFormatter)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Set after the try, so an IOException from the bind still marks the proxy as started.
            LocalProxy.started = true
        }
    }
}
