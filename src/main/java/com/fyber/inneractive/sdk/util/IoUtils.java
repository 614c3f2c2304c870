package com.fyber.inneractive.sdk.util;

import java.io.Closeable;

/** Small stream and value helpers. */
public final class IoUtils {
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
