package com.bykv.vk.openvk.preload.geckox.utils;

import java.io.Closeable;

public class CloseableUtils {
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
