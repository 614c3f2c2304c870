/*
 * Reads the one-byte acknowledgement after a sent frame: status 1 hands the task to the callback,
 * while end of stream or any other status throws.
 */
package com.belrenor.socket;

import com.StringDecoder;
import com.belrenor.upload.ResponseCallback;
import com.belrenor.upload.UploadTask;

import java.io.IOException;
import java.net.SocketException;

public final class AckHandler extends SocketClient {

    @Override
    public void receive(UploadTask task, ResponseCallback callback) throws IOException {
        try {
            synchronized(this) {
                int read = this.socket.getInputStream().read(this.ackBuffer, 0, 1);
                if (read == -1) {
                    throw new SocketException(StringDecoder.decode(71441));
                } else {
                    byte status = this.ackBuffer[0];
                    // Cleared so the shared one-byte buffer never carries an old status into the
                    // next read.
                    this.ackBuffer[0] = 0;
                    if (status != 1) {
                        throw new Exception(StringDecoder.decode(32090) + status);
                    } else {
                        if (callback != null) {
                            callback.onResponse(task);
                        }

                        task.toString();
                    }
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns, and the throw keyword only satisfies the compiler. So the
            // plain Exception above leaves receive unwrapped, although only IOException is
            // declared.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable unchanged, checked ones included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
