package com.kwai.network.core;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/** Reads streams and files to text, writes text to streams, and sizes files and folders. */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static String readString(InputStream in) throws IOException {
        return readString(in, Charset.defaultCharset());
    }

    public static String readString(InputStream in, Charset charset) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        return new String(bytes.toByteArray(), charset);
    }

    public static String readAll(InputStream in) throws IOException {
        return readString(in, Charset.forName("UTF-8"));
    }

    public static String readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        }
    }

    public static void writeTo(String text, OutputStream out, Charset charset) throws IOException {
        if (text != null) {
            out.write(text.getBytes(charset == null ? Charset.defaultCharset() : charset));
        }
    }

    public static long getSize(String path) {
        return getSize(new File(path));
    }

    /** A file's length, or the summed lengths of everything under a folder. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
