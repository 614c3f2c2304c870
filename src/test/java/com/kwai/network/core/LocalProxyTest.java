package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.SigL360;
import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The local debug server's start: it listens on loopback and hooks into the config-script host, so
 * the host's errors and the scripts' log calls reach the server's log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalProxyTest {
    @Test
    public void startedServerHearsTheHostsErrorsAndScriptLogs() throws Exception {
        ServiceManager.init(RuntimeEnvironment.getApplication());
        new LocalProxyStarter().initialize(RuntimeEnvironment.getApplication());
        DebugRequestHandler server = LocalProxy.server;
        EventDispatcher2 host = EventDispatcher2.getInstance();
        try {
            assertTrue(server.serverSocket.getInetAddress().isLoopbackAddress());
            assertSame(server, host.getErrorSink());

            host.reportError("broken item", null);
            assertEquals("broken item", server.lastMessage);
            assertTrue(server.recentLogs.contains(StringDecoder.d(76870) + "broken item"));

            String script = SigL360.d(763) + " " + SigL360.d(585) + " \"hello\" " + SigL360.d(323);
            host.loadAll(Collections.singletonList(new GzipStringHolder("log", script)));
            assertTrue(server.recentLogs.contains("hello"));
        } finally {
            // the listener loop ends once its socket is no longer the server's
            java.net.ServerSocket socket = server.serverSocket;
            server.serverSocket = null;
            socket.close();
        }
    }
}
