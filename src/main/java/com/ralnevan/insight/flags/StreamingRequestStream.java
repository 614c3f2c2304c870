package com.ralnevan.insight.flags;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/** A request body compressed with gzip as it is written. */
final class StreamingRequestStream extends GZIPOutputStream {
    StreamingRequestStream(OutputStream out) throws IOException {
        super(out);
    }

    void flushBuffer() throws IOException {
        flush();
    }
}
