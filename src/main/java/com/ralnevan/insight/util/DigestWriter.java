package com.ralnevan.insight.util;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Prints the lines its filter accepts to a stream, and feeds them to a digest. */
public final class DigestWriter extends PrintWriter {
    private final MessageDigest digest;
    private final StreamConfig config;

    public DigestWriter(PrintStream out, MessageDigest digest, StreamConfig config) {
        super(out, true);
        this.digest = digest;
        this.config = config;
    }

    @Override
    public void println(Object x) {
        println(String.valueOf(x));
    }

    @Override
    public void println(String line) {
        if (config != null && !config.accept(line)) return;
        if (digest != null) digest.update(line.getBytes(StandardCharsets.UTF_8));
        super.println(line);
    }

    /** Which lines are printed; all by default. */
    public static class StreamConfig {
        public boolean accept(String line) {
            return true;
        }
    }
}
