/*
 * Chooses the Buffer implementation for a file. A positive length gives a BoundedFileBuffer
 * pre-sized to that length, while zero or a negative length gives an unbounded FileBuffer. open
 * wraps create and logs the class chosen. Construction failures are rethrown with the file path
 * and the cause's message.
 */
package com.bykv.vk.openvk.preload.geckox.buffer.file;

import com.StringDecoder;
import com.bykv.vk.openvk.preload.geckox.buffer.Buffer;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;

import java.io.File;
import java.io.IOException;

public final class BufferFactory {
    public String firstText;
    public String secondText;
    public String thirdText;
    public String fourthText;
    public String fifthText;
    public String sixthText;
    public int number;

    public static Buffer open(File file, long j10) throws IOException {
        Buffer create = create(file, j10);
        // Logs the concrete class picked, for example BoundedFileBuffer for j10 = 1024.
        GeckoLogger.d(StringDecoder.decode(8306), StringDecoder.decode(8305) + create.getClass());
        return create;
    }

    private static Buffer create(File file, long j10) throws IOException {
        String separator = StringDecoder.decode(8307);
        // A non-positive length means the buffer is not bounded
        if (j10 <= 0) {
            try {
                return new FileBuffer(file);
            } catch (Exception e10) {
                throw new IOException(StringDecoder.decode(8308) + file.getAbsolutePath() + separator + e10.getMessage(), e10);
            }
        }
        try {
            return new BoundedFileBuffer(j10, file);
        } catch (Exception e11) {
            // A FileBuffer failure surfaces as IOException, but a BoundedFileBuffer failure
            // surfaces as unchecked RuntimeException, so callers of open can receive either.
            throw new RuntimeException(StringDecoder.decode(8309) + file.getAbsolutePath() + separator + e11.getMessage(), e11);
        }
    }
}
