package com.belrenor.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.belrenor.upload.ResponseCallback;
import com.belrenor.upload.UploadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;

/**
 * The upload socket: a task goes out as one frame (0, 3, its type, the payload's length, the
 * payload); an acknowledgement of 1 hands the task to the callback, any other status fails; a text
 * reply hands its text on.
 */
public class SocketClientTest {
    private ServerSocket server;
    private Socket serverSide;
    private final Object[] heard = {null};
    private final ResponseCallback callback = new ResponseCallback() {
        public void onResponse(Object result) { heard[0] = result; }
        public void onError(Throwable exception) { }
    };
    private final UploadTask task = new UploadTask(Arrays.asList("a", "b")) { };

    private <T extends SocketClient> T connected(T client) throws Exception {
        client.socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
        serverSide = server.accept();
        return client;
    }

    @Before
    public void setUp() throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        task.type = 7;
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void taskIsFramedAndAcknowledged() throws Exception {
        AckHandler client = connected(new AckHandler());
        SocketClient.send(client, task);

        byte[] payload = task.body().toString().getBytes("UTF-8");
        DataInputStream in = new DataInputStream(serverSide.getInputStream());
        byte[] head = new byte[3];
        in.readFully(head);
        assertArrayEquals(new byte[] {0, 3, 7}, head);
        assertEquals(payload.length, in.readInt());
        byte[] body = new byte[payload.length];
        in.readFully(body);
        assertArrayEquals(payload, body);

        serverSide.getOutputStream().write(1);
        client.receive(task, callback);
        assertSame(task, heard[0]);
    }

    @Test
    public void otherStatusFails() throws Exception {
        AckHandler client = connected(new AckHandler());
        serverSide.getOutputStream().write(5);
        try {
            client.receive(task, callback);
            fail("status 5 was accepted");
        } catch (Exception expected) {
            assertEquals(null, heard[0]);
        }
    }

    @Test
    public void textReplyIsHandedOn() throws Exception {
        TextHandler client = connected(new TextHandler());
        OutputStream out = serverSide.getOutputStream();
        out.write(new byte[] {2, 0, 0, 0, 0, 5});
        out.write("hello".getBytes("UTF-8"));
        client.receive(task, callback);
        assertEquals("hello", heard[0]);
    }

    @Test
    public void closedSocketIsReplacedOnTheNextSend() throws Exception {
        AdConfig2 config = new AdConfig2();
        config.socketHost = "127.0.0.1";
        config.socketPort = server.getLocalPort();
        ConfigManager.getInstance().cachedConfig = config;
        try {
            AckHandler client = connected(new AckHandler());
            client.socket.close();

            SocketClient.send(client, task);

            DataInputStream in = new DataInputStream(server.accept().getInputStream());
            byte[] head = new byte[3];
            in.readFully(head);
            assertArrayEquals(new byte[] {0, 3, 7}, head);
        } finally {
            ConfigManager.getInstance().cachedConfig = null;
        }
    }

    @Test
    public void lengthSentInTwoPiecesStillReadsTheText() throws Exception {
        TextHandler client = connected(new TextHandler());
        final OutputStream out = serverSide.getOutputStream();
        out.write(new byte[] {2, 0, 0, 0});
        out.flush();
        Thread rest = new Thread(() -> {
            try {
                Thread.sleep(300);
                out.write(new byte[] {0, 5});
                out.write("hello".getBytes("UTF-8"));
            } catch (Exception ignored) {
            }
        });
        rest.start();

        client.receive(task, callback);

        assertEquals("hello", heard[0]);
    }
}
