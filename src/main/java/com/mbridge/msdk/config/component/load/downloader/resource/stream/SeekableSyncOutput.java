package com.mbridge.msdk.config.component.load.downloader.resource.stream;

import java.io.IOException;

/** A download's output that can be written at any position and synced to storage. */
public interface SeekableSyncOutput {
    void write(byte[] data, int offset, int length) throws IOException;

    void close() throws IOException;

    void flushAndSync() throws IOException;

    void seek(long position) throws IOException;
}
