package com.kwai.network.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * A fetched image stream together with its length as StreamFetcher learned it (the content length
 * of a response, the size of a file): available() answers that length.
 * Written from StreamFetcher's calls.
 */
public class StreamWrapper extends InputStream {
    public final InputStream stream;
    public final int length;

    public StreamWrapper(InputStream stream, int length) {
        this.stream = stream;
        this.length = length;
    }

    @Override
    public int available() {
        return length;
    }

    @Override
    public int read() throws IOException {
        return stream.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        return stream.read(buffer, offset, count);
    }

    @Override
    public long skip(long count) throws IOException {
        return stream.skip(count);
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public synchronized void mark(int readLimit) {
        stream.mark(readLimit);
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }
}
