/*
 * Wraps a RandomAccessFile as a Buffer whose size grows with what is written. Unlike the bounded
 * variant, it keeps no position of its own: position, length and seek use the file pointer and the
 * file length directly. The constructor creates the parent directories and opens the file. After
 * close, read, write, skip, seek, position and flush throw IOException.
 */
package com.bykv.vk.openvk.preload.geckox.buffer.file;

import com.StringDecoder;
import com.bykv.vk.openvk.preload.geckox.buffer.Buffer;
import com.bykv.vk.openvk.preload.geckox.utils.CloseableUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicBoolean;

final class FileBuffer implements Buffer {
    private File file;
    /**
     * Set once by close and checked before each file operation except length.
     */
    private AtomicBoolean closed = new AtomicBoolean(false);
    private RandomAccessFile randomAccessFile;

    public FileBuffer(File file) throws IOException {
        this.file = file;
        file.getParentFile().mkdirs();
        try {
            this.randomAccessFile = new RandomAccessFile(file, StringDecoder.decode(8059));
        } catch (Exception e10) {
            // Releases any partly opened handle before rethrowing the failure with the file path.
            CloseableUtils.close(this.randomAccessFile);
            throw new IOException(StringDecoder.decode(8310) + file.getAbsolutePath() + StringDecoder.decode(8311) + e10.getMessage(), e10);
        }
    }

    @Override
    public final int write(byte[] bArr, int i10, int i11) throws IOException {
        if (!this.closed.get()) {
            // Null, empty, zero-count or out-of-range-offset requests return 0. A count past the
            // array end is cut: offset 8 and count 10 on a 12-byte array writes 4.
            if (bArr != null && bArr.length != 0 && i11 > 0 && i10 >= 0 && i10 < bArr.length) {
                if (i10 + i11 > bArr.length) {
                    i11 = bArr.length - i10;
                }
                // The lock serializes use of the shared file pointer. The clipped count is
                // returned in full because RandomAccessFile.write either writes every byte or
                // throws.
                synchronized (this) {
                    this.randomAccessFile.write(bArr, i10, i11);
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
                int i10 = (int) j10;
                // skipBytes needs an int, so counts that change when cast are rejected.
                if (i10 == j10) {
                    // Returns the bytes actually skipped, which can be fewer than asked near end
                    // of file.
                    return this.randomAccessFile.skipBytes(i10);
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
            if (bArr != null && i11 > 0 && i10 >= 0 && i10 < bArr.length) {
                if (i10 + i11 > bArr.length) {
                    i11 = bArr.length - i10;
                }
                synchronized (this) {
                    // RandomAccessFile.read's count is returned as is, so -1 marks end of file and
                    // a short count is possible.
                    i11 = this.randomAccessFile.read(bArr, i10, i11);
                }
                return i11;
            }
            return 0;
        }
        throw new IOException(StringDecoder.decode(506));
    }

    @Override
    public final long length() throws IOException {
        // Read from the file each time, so it grows as writes extend the file.
        return this.randomAccessFile.length();
    }

    @Override
    public final void seek(long j10) throws IOException {
        if (!this.closed.get()) {
            // Negative offsets become 0. Offsets past the end pass through, and a later write
            // there extends the file.
            if (j10 >= 0) {
                this.randomAccessFile.seek(j10);
                return;
            }
            this.randomAccessFile.seek(0L);
            return;
        }
        throw new IOException(StringDecoder.decode(506));
    }

    @Override
    public final long position() throws IOException {
        if (!this.closed.get()) {
            return this.randomAccessFile.getFilePointer();
        }
        throw new IOException(StringDecoder.decode(506));
    }

    @Override
    public final int readByte() throws IOException {
        byte[] bArr = new byte[1];
        if (read(bArr) <= 0) {
            return -1;
        }
        // The byte comes back unsigned, so 0xFF returns 255 and only end of data returns -1.
        return bArr[0] & 0xFF;
    }

    @Override
    public final void close() {
        // getAndSet makes repeated close calls no-ops after the first.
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
        // Nothing is flushed; the method only throws once the buffer is closed.
        if (!this.closed.get()) {
            return;
        }
        throw new IOException(StringDecoder.decode(506));
    }
}
