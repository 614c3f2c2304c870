package com.ralnevan.insight.flags;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** A request body written through a buffer. */
final class BufferedRequestStream extends BufferedOutputStream {
    BufferedRequestStream(OutputStream out) {
        super(out);
    }

    void finish() throws IOException {
        flush();
        close();
    }
}
