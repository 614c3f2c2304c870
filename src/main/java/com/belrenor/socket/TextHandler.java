/*
 * Reads a text reply after a sent frame. Status byte 2 is followed by one skipped byte, a 4-byte
 * big-endian length and that many body bytes, which are decoded to a String and passed to the
 * callback. Any other status, or a length of zero or less, gives the callback null.
 */
package com.belrenor.socket;

import com.StringDecoder;
import com.belrenor.upload.ResponseCallback;
import com.belrenor.upload.UploadTask;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.nio.ByteBuffer;

public final class TextHandler extends SocketClient {

    @Override
    public void receive(UploadTask task, ResponseCallback callback) throws IOException {
        synchronized(this) {
            InputStream input = this.socket.getInputStream();
            int read = input.read(this.ackBuffer, 0, 1);
            if (read == -1) {
                throw new SocketException(StringDecoder.decode(71441));
            } else {
                byte status = this.ackBuffer[0];
                this.ackBuffer[0] = 0;
                if (status == 2) {
                    // DataInputStream adds no buffering, so readBody can go on reading the raw
                    // stream at the right position after these header reads.
                    DataInputStream data = new DataInputStream(input);
                    byte[] skipped = new byte[1];
                    data.readFully(skipped, 0, 1);
                    byte[] lengthBytes = new byte[4];
                    data.readFully(lengthBytes, 0, 4);
                    // ByteBuffer reads big-endian by default, so the bytes 0, 0, 1, 44 give 300.
                    int length = ByteBuffer.wrap(lengthBytes).getInt();
                    if (length <= 0) {
                        if (callback != null) {
                            callback.onResponse(null);
                        }

                    } else {
                        byte[] body = readBody(input, length);
                        // Decoded with the platform default charset.
                        String text = new String(body);
                        if (callback != null) {
                            callback.onResponse(text);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onResponse(null);
                    }
                }
            }
        }
    }

    // reads up to length bytes, growing the buffer only as data arrives
    private static byte[] readBody(InputStream input, int length) throws IOException {
        // The read buffer is capped at 8192 bytes, so a declared length of 20000 is read in chunks
        // of at most 8192. If the stream ends early, the shorter body is returned without an
        // error.
        byte[] chunk = new byte[Math.min(length, 8192)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
        int remaining = length;
        while (remaining > 0) {
            int count = input.read(chunk, 0, Math.min(remaining, chunk.length));
            if (count == -1) {
                break;
            }
            out.write(chunk, 0, count);
            remaining -= count;
        }
        return out.toByteArray();
    }
}
