package com.google.android.gms.internal.consent_sdk;

/**
 * Stand-in for the consent SDK's copy of protobuf's CodedOutputStream (not served): only the size
 * of an unsigned varint, the length prefix of a length-delimited field.
 */
public final class zzpv {
    private zzpv() {}

    /** The number of bytes that the value takes as an unsigned 32-bit varint (1 to 5). */
    public static int zzC(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }
}
