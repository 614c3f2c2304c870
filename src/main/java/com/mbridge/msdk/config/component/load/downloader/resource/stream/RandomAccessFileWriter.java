/*
 * Writes a file through a BufferedOutputStream layered on the descriptor of a RandomAccessFile, so
 * writes pass through the buffer while seek moves the descriptor's shared position. Buffered bytes
 * reach the file only on flushAndSync or close, at whatever position the descriptor holds at that
 * moment.
 */
package com.mbridge.msdk.config.component.load.downloader.resource.stream;

import com.StringDecoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccessFileWriter implements SeekableSyncOutput {
    private final RandomAccessFile file;
    private final FileDescriptor fileDescriptor;
    private final BufferedOutputStream output;

    public RandomAccessFileWriter(File target) throws IOException {
        file = new RandomAccessFile(target, StringDecoder.decode(8059));
        fileDescriptor = file.getFD();
        output = new BufferedOutputStream(new FileOutputStream(file.getFD()));
    }

    @Override
    public void write(byte[] data, int n, int len) throws IOException {
        output.write(data, n, len);
    }

    @Override
    public void close() throws IOException {
        output.close();
        file.close();
    }

    /**
     * The flush has to come first, because sync only forces to storage the bytes already handed to
     * the descriptor.
     */
    @Override
    public void flushAndSync() throws IOException {
        output.flush();
        fileDescriptor.sync();
    }

    @Override
    public void seek(long pos) throws IOException {
        file.seek(pos);
    }
}
