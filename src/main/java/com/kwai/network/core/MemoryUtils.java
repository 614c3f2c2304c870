package com.kwai.network.core;

/**
 * The device's total memory in bytes, read once by DeviceInfoProvider and kept for the process
 * (0 until read). Written from DeviceInfoProvider's reads.
 */
public final class MemoryUtils {
    public static long totalMemory;

    private MemoryUtils() {
    }
}
