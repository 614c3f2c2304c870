package com.belrenor.device2;

// The digits that SignatureHasher writes a digest in.
public final class IlrdSignalProvider {
    public static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();
}
