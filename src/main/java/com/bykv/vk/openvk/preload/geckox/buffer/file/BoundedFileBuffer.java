/*
 * Provides a fixed-size buffer backed by a file. The constructor creates the parent directories,
 * opens a RandomAccessFile and sets the file's length to the limit. Reads and writes then move a
 * tracked position that is clamped to that limit. The position field mirrors the file pointer and
 * changes inside synchronized blocks, so counts returned by read and write never carry it past
 * limit. After close, every method except length, getFile and close throws IOException.
 */
package com.bykv.vk.openvk.preload.geckox.buffer.file;

import com.StringDecoder;
import com.bykv.vk.openvk.preload.geckox.buffer.Buffer;
import com.bykv.vk.openvk.preload.geckox.utils.CloseableUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicBoolean;

final class BoundedFileBuffer implements Buffer {
    /**
     * Fixed size set in the constructor: it is both the file length and the upper bound for
     * position, seek, reads and writes.
     */
    private long limit;
    /**
     * Offset of the next read or write, kept in step with the RandomAccessFile pointer. Read,
     * write and seek hold it between 0 and limit, while skip copies it from the file pointer.
     */
    private long position;
    private File file;
    /**
     * Set once by close and checked at the start of the operations that throw after close.
     */
    private AtomicBoolean closed = new AtomicBoolean(false);
    private RandomAccessFile randomAccessFile;

    public BoundedFileBuffer(long j10, File file) throws IOException {
        this.limit = j10;
        this.file = file;
        file.getParentFile().mkdirs();
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, StringDecoder.decode(8059));
            this.randomAccessFile = randomAccessFile;
            // setLength pre-sizes the file to j10 bytes, truncating or extending it, so length()
            // can report limit without querying the file.
            randomAccessFile.setLength(j10);
        } catch (Exception e10) {
            // Releases the file handle if opening succeeded but setLength failed, then rethrows
            // the cause wrapped with the file path.
            CloseableUtils.close(this.randomAccessFile);
            throw new IOException(StringDecoder.decode(8313) + file.getAbsolutePath() + StringDecoder.decode(8311) + e10.getMessage(), e10);
        }
    }

    @Override
    public final int write(byte[] bArr, int i10, int i11) throws IOException {
        if (!this.closed.get()) {
            // Null, empty, zero-count or out-of-range-offset requests write nothing and return 0.
            // A count running past the array end is cut to what remains: offset 8 and count 10 on
            // a 12-byte array writes 4.
            if (bArr != null && bArr.length != 0 && i11 > 0 && i10 >= 0 && i10 < bArr.length) {
                if (i10 + i11 > bArr.length) {
                    i11 = bArr.length - i10;
                }
                synchronized (this) {
                    long j10 = this.position;
                    long j11 = this.limit;
                    // At the limit the buffer is full, so 0 is returned and nothing is written.
                    if (j10 == j11) {
                        return 0;
                    }
                    // Clamp to the remaining room: with limit 100 and position 95, a 10-byte write
                    // stores 5 bytes and returns 5.
                    if (j10 + i11 > j11) {
                        i11 = (int) (j11 - j10);
                    }
                    this.randomAccessFile.write(bArr, i10, i11);
                    this.position += i11;
                }
                return i11;
            }
            return 0;
        }
        throw new IOException(StringDecoder.decode(506));
    }

    @Override
    public final long skip(long j10) throws IOException {
        synchronized (this) {
            if (!this.closed.get()) {
                // skipBytes takes an int, so a count such as 3000000000 changes when cast and is
                // rejected.
                int i10 = (int) j10;
                if (i10 == j10) {
                    int skipBytes = this.randomAccessFile.skipBytes(i10);
                    // position is re-read from the file pointer because skipBytes may skip fewer
                    // bytes than asked.
                    this.position = this.randomAccessFile.getFilePointer();
                    return skipBytes;
                }
                throw new IOException(StringDecoder.decode(8312) + j10);
            }
            throw new IOException(StringDecoder.decode(506));
        }
    }

    @Override
    public final void writeByte(int i10) throws IOException {
        write(new byte[]{(byte) i10});
    }

    @Override
    public final void write(byte[] bArr) throws IOException {
        write(bArr, 0, bArr.length);
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        return read(bArr, 0, bArr.length);
    }

    @Override
    public final int read(byte[] bArr, int i10, int i11) throws IOException {
        if (!this.closed.get()) {
            // Invalid arguments return 0, while reaching the limit returns -1, so callers can tell
            // a rejected request from end of data.
            if (bArr != null && i11 > 0 && i10 >= 0 && i10 < bArr.length) {
                if (i10 + i11 > bArr.length) {
                    i11 = bArr.length - i10;
                }
                synchronized (this) {
                    long j10 = this.position;
                    long j11 = this.limit;
                    if (j10 == j11) {
                        return -1;
                    }
                    // The request is clamped to limit minus position, and only the count actually
                    // read advances position.
                    if (j10 + i11 > j11) {
                        i11 = (int) (j11 - j10);
                    }
                    i11 = this.randomAccessFile.read(bArr, i10, i11);
                    if (i11 == -1) {
                        return -1;
                    }
                    this.position += i11;
                }
                return i11;
            }
            return 0;
        }
        throw new IOException(StringDecoder.decode(506));
    }

    @Override
    public final long length() {
        return this.limit;
    }

    @Override
    public final void seek(long j10) throws IOException {
        if (!this.closed.get()) {
            // Out-of-range targets are clamped: seek(-5) moves to 0 and seek(limit + 10) moves to
            // limit.
            if (j10 < 0) {
                j10 = 0;
            } else {
                long j11 = this.limit;
                if (j10 > j11) {
                    j10 = j11;
                }
            }
            this.position = j10;
            this.randomAccessFile.seek(j10);
            return;
        }
        throw new IOException(StringDecoder.decode(506));
    }

    @Override
    public final long position() throws IOException {
        if (!this.closed.get()) {
            return this.position;
        }
        throw new IOException(StringDecoder.decode(506));
    }

    @Override
    public final int readByte() throws IOException {
        byte[] bArr = new byte[1];
        // A read of 0 or -1 at the limit or end of file becomes -1.
        if (read(bArr) <= 0) {
            return -1;
        }
        return bArr[0] & 0xFF;
    }

    @Override
    public final void close() {
        // getAndSet makes close idempotent, so only the first call closes the file.
        if (this.closed.getAndSet(true)) {
            return;
        }
        CloseableUtils.close(this.randomAccessFile);
    }

    @Override
    public final File getFile() {
        return this.file;
    }

    @Override
    public final void flush() throws IOException {
        // No data is flushed here; the method only checks the closed flag and throws after close.
        if (!this.closed.get()) {
            return;
        }
        throw new IOException(StringDecoder.decode(506));
    }
}
