package com.kwai.network.core;

/** The shared empty byte array that the proto reader gives for an empty or absent bytes field. */
public final class AudSignalProvider {
    public static final byte[] EMPTY = new byte[0];

    private AudSignalProvider() {
    }
}
