/*
 * Base for clients that send framed task payloads over one reused TCP socket and let subclasses
 * read the reply. send and connect lock on the client, the same monitor the shown subclasses take
 * in receive, so on one client these never overlap.
 */
package com.belrenor.socket;

import com.StringDecoder;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.server.ServerAddress;
import com.belrenor.upload.ResponseCallback;
import com.belrenor.upload.UploadTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public abstract class SocketClient {
    public Socket socket;
    public final String tag = this.getClass().getSimpleName();
    /**
     * Grown only when a frame is larger than it, then reused for later frames.
     */
    public byte[] buffer = null;
    public final byte[] ackBuffer = new byte[1];
    public int port;
    public String host;

    public static void send(SocketClient client, UploadTask task) throws IOException {
        synchronized(client) {
            // A new connection is made only when the socket is missing, unconnected or closed; the
            // lock is reentrant, so connect can take it again.
            boolean notReady = (client.socket == null) || !client.socket.isConnected() || client.socket.isClosed();
            if (notReady) {
                client.connect(task);
            }
            byte[] data = task.encode();
            // Nothing is written for a null or empty payload, though the connection above may
            // already have been opened.
            if (data != null && data.length != 0) {
                int dataLen = data.length;
                // The header is 7 bytes: 0, 3, the task type cut to one byte, and the payload
                // length as a 4-byte big-endian int. For a 300-byte payload the length bytes are
                // 0, 0, 1, 44 and frameLen is 307.
                int frameLen = 7 + dataLen;
                if (client.buffer == null || client.buffer.length < frameLen) {
                    client.buffer = new byte[frameLen];
                }
                client.buffer[0] = 0;
                client.buffer[1] = 3;
                client.buffer[2] = (byte) task.getType();
                client.buffer[3] = (byte) ((dataLen >>> 24) & 255);
                client.buffer[4] = (byte) ((dataLen >>> 16) & 255);
                client.buffer[5] = (byte) ((dataLen >>> 8) & 255);
                client.buffer[6] = (byte) (dataLen & 255);
                System.arraycopy(data, 0, client.buffer, 7, data.length);
                OutputStream out = client.socket.getOutputStream();
                // Writes only frameLen bytes, since the reused buffer may be longer than this
                // frame.
                out.write(client.buffer, 0, frameLen);
                out.flush();
            }
        }
    }

    /**
     * Creates the socket when missing or closed, with a 60 s read timeout. Host and port are read from the ad config
     * on every call; connect waits up to 30 s. Without a config this throws
     * IllegalArgumentException.
     */
    public final void connect(UploadTask task) throws IOException {
        synchronized(this) {
            if (this.socket == null || this.socket.isClosed()) {
                this.socket = new Socket();
                this.socket.setSoTimeout(60000);
            }
            AdConfig2 config = ConfigManager.getInstance().getConfig();
            ServerAddress address;
            if (config != null) {
                address = new ServerAddress(config.socketHost, config.socketPort);
            } else {
                address = null;
            }
            if (address == null) {
                throw new IllegalArgumentException(StringDecoder.decode(71440));
            }
            // Stored on the fields so the client keeps the address it last connected to.
            this.host = address.host;
            this.port = address.port;
            this.socket.connect(new InetSocketAddress(this.host, this.port), 30000);
        }
    }

    public abstract void receive(UploadTask task, ResponseCallback callback) throws IOException;
}
