/*
 * Reads lines from a byte stream through a fixed-size buffer, ending each line at LF and dropping
 * a CR right before it; pos to limit marks the unread bytes. readLine and close lock on the
 * stream, so close cannot run in the middle of a line. After close the buffer is null and readLine
 * throws IOException. End of input surfaces as EOFException from fillBuffer, including for a last
 * line without LF.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {
    public final InputStream stream;
    public final Charset charset;

    public byte[] buffer;
    public int pos;
    public int limit;

    /**
     * A null stream or charset throws NullPointerException via throw null; only the charset equal
     * to CharsetUtils.primaryCharset is accepted.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw null;
        } else if (capacity < 0) {
            throw new IllegalArgumentException(StringDecoder.d(30704));
        } else if (!charset.equals(CharsetUtils.primaryCharset)) {
            throw new IllegalArgumentException(StringDecoder.d(30703));
        } else {
            this.stream = in;
            this.charset = charset;
            this.buffer = new byte[capacity];
        }
    }

    /**
     * Refills from index 0, and limit records how many bytes the read returned; at end of stream
     * pos and limit stay unchanged and EOFException is thrown.
     */
    public final void fillBuffer() throws IOException {
        int result = this.stream.read(this.buffer, 0, this.buffer.length);
        if (result == -1) {
            throw new EOFException();
        } else {
            this.pos = 0;
            this.limit = result;
        }
    }

    public String readLine() throws IOException {
        synchronized (this.stream) {
            if (this.buffer == null) {
                throw new IOException(StringDecoder.d(30705));
            } else {
                if (this.pos >= this.limit) {
                    this.fillBuffer();
                }

                // Fast path for a line that lies wholly in the buffer, e.g. bytes "ab\r\ncd" with
                // pos 0: LF is at 3, byte 2 is CR so lineEnd is 2, "ab" is returned and pos
                // becomes 4. The i != pos check keeps the CR test from reading before pos.
                for (int i = this.pos; i != this.limit; ++i) {
                    if (this.buffer[i] == 10) {
                        int lineEnd = i != this.pos && this.buffer[i - 1] == 13 ? i - 1 : i;
                        String res = new String(this.buffer, this.pos, lineEnd - this.pos, this.charset.name());
                        this.pos = i + 1;
                        return res;
                    }
                }

                // Slow path for a line that spans refills; the CR before LF may sit at the end of
                // an earlier chunk, so toString strips a trailing CR from the assembled bytes.
                ByteArrayOutputStream out = new ByteArrayOutputStream(this.limit - this.pos + 80) {
                    @Override
                    public String toString() {
                        int length = this.count;
                        if (length > 0 && this.buf[length - 1] == 13) {
                            --length;
                        }

                        try {
                            return new String(this.buf, 0, length, LineReader.this.charset.name());
                        } catch (UnsupportedEncodingException e) {
                            throw new AssertionError(e);
                        }
                    }
                };

                while (true) {
                    out.write(this.buffer, this.pos, this.limit - this.pos);
                    // The bytes are already copied out, so limit is set to -1 first; if fillBuffer
                    // then throws EOFException, the next readLine sees pos >= limit and refills
                    // instead of returning those bytes again.
                    this.limit = -1;
                    this.fillBuffer();

                    for (int i = this.pos; i != this.limit; ++i) {
                        if (this.buffer[i] == 10) {
                            // An LF right at pos adds nothing new from this chunk.
                            if (i != this.pos) {
                                out.write(this.buffer, this.pos, i - this.pos);
                            }

                            this.pos = i + 1;
                            return out.toString();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void close() {
        synchronized (this.stream) {
            if (this.buffer != null) {
                this.buffer = null;
                IoUtils.closeQuietly(this.stream);
            }

        }
    }
}
