package com.bykv.vk.openvk.preload.geckox.buffer;

import java.io.File;
import java.io.IOException;

/**
 * A file-backed byte store with a read/write position, that downloads write into and verifiers
 * read back.
 */
public interface Buffer {
    int write(byte[] b, int off, int len) throws IOException;

    void write(byte[] b) throws IOException;

    void writeByte(int b) throws IOException;

    int read(byte[] b) throws IOException;

    int read(byte[] b, int off, int len) throws IOException;

    int readByte() throws IOException;

    long skip(long n) throws IOException;

    long length() throws IOException;

    void seek(long pos) throws IOException;

    long position() throws IOException;

    void flush() throws IOException;

    void close();

    File getFile();
}
