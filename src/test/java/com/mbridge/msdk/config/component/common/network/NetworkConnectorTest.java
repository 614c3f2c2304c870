package com.mbridge.msdk.config.component.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.network.result.NetworkResult;
import com.mbridge.msdk.config.component.common.network.retry.RetryManager;
import com.mbridge.msdk.config.component.nori.model.NoriSettings;
import com.mbridge.msdk.config.component.nori.monitor.PoolMonitor;
import com.mbridge.msdk.config.component.nori.monitor.RequestTimer;
import com.mbridge.msdk.foundation.same.net.utils.DomainConfig;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The socket transport of the config network layer against a frame server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class NetworkConnectorTest {
    private ServerSocket server;
    private final String[] received = new String[1];
    private volatile boolean splitHeader;

    @Before
    public void setUp() throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        DomainConfig.getInstance().monitorHost = "127.0.0.1";
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /** Answers one request: echoes its frame's body back when answer is true, else closes at once; splitHeader sends the reply's header in two parts. */
    private void serveOnce(final boolean answer) {
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] header = new byte[8];
                in.readFully(header);
                byte[] body = new byte[ByteBuffer.wrap(header).getInt(4)];
                in.readFully(body);
                received[0] = new String(body, "UTF-8");
                if (answer) {
                    byte[] reply = "{\"ok\":1}".getBytes("UTF-8");
                    OutputStream out = socket.getOutputStream();
                    byte[] head = ByteBuffer.allocate(8).put((byte) 2).put((byte) 2).putShort((short) 1).putInt(reply.length).array();
                    out.write(head, 0, splitHeader ? 4 : 8);
                    if (splitHeader) {
                        out.flush();
                        Thread.sleep(300);
                        out.write(head, 4, 4);
                    }
                    out.write(reply);
                    out.flush();
                }
            } catch (Exception ignored) {
            }
        }).start();
    }

    private NetworkResult send(int retryCount, RecordingListener listener) {
        NoriSettings settings = new NoriSettings(new HashMap<>());
        settings.setTag(StringDecoder.d(15204));
        settings.setPriority(server.getLocalPort());
        settings.setRetryCount(retryCount);
        NetworkResult result = new NetworkResult(new RequestTimer(30), new PoolMonitor());
        NetworkConnector connector = new NetworkConnector(settings, result);
        connector.prepare("tag", listener);
        connector.execute();
        return result;
    }

    @Test
    public void socketRequestIsAnsweredWithTheServersBody() throws Exception {
        serveOnce(true);
        RecordingListener listener = new RecordingListener();

        NetworkResult result = send(0, listener);

        assertTrue(listener.done.await(10, TimeUnit.SECONDS));
        assertEquals("success", listener.outcome);
        assertEquals(200, result.getStatusCode());
        assertEquals("{\"ok\":1}", result.getBody());
        assertTrue(received[0].contains("127.0.0.1"));
    }

    @Test
    public void aReplyWhoseHeaderArrivesInTwoPartsIsStillRead() throws Exception {
        splitHeader = true;
        serveOnce(true);
        RecordingListener listener = new RecordingListener();

        NetworkResult result = send(0, listener);

        assertTrue(listener.done.await(10, TimeUnit.SECONDS));
        assertEquals("success", listener.outcome);
        assertEquals("{\"ok\":1}", result.getBody());
    }

    @Test
    public void aClosedConnectionWithoutRetriesFailsWithABadHeader() throws Exception {
        serveOnce(false);
        RecordingListener listener = new RecordingListener();

        NetworkResult result = send(0, listener);

        assertTrue(listener.done.await(10, TimeUnit.SECONDS));
        assertEquals("failure", listener.outcome);
        assertEquals(1008, result.getErrorCode());
        assertEquals(2, result.getResultState());
    }

    @Test
    public void aRetryManagersSocketAttemptIsAnswered() throws Exception {
        serveOnce(true);
        RecordingListener listener = new RecordingListener();
        NoriSettings settings = new NoriSettings(new HashMap<>());
        settings.setTag(StringDecoder.decode(30912));
        settings.setPriority(server.getLocalPort());
        NetworkResult result = new NetworkResult(new RequestTimer(30), new PoolMonitor());

        new RetryManager("tag", settings, listener, result).start();

        assertTrue(listener.done.await(10, TimeUnit.SECONDS));
        assertEquals("success", listener.outcome);
        assertEquals("{\"ok\":1}", result.getBody());
    }

    private static class RecordingListener implements NetworkListener {
        final CountDownLatch done = new CountDownLatch(1);
        volatile String outcome;

        @Override
        public void onStart(NetworkResult result) {
        }

        @Override
        public void onSuccess(NetworkResult result) {
            outcome = "success";
            done.countDown();
        }

        @Override
        public void onRedirect(NetworkResult result) {
            outcome = "redirect";
            done.countDown();
        }

        @Override
        public void onFailure(NetworkResult result) {
            outcome = "failure";
            done.countDown();
        }
    }
}
