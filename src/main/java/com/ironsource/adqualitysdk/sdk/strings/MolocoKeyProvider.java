package com.ironsource.adqualitysdk.sdk.strings;

import com.StringDecoder;
import com.moloco.sdk.publisher.Moloco;

public final class MolocoKeyProvider extends BaseInfoProvider {
    private static int counter = 0;
    private static int phase = 1;
    private static char[] table = new char[]{'y', '\u00f1', '\u00f5', '\u00f4', '\u00ed', '\u00f2', '\u00d7', '\u00c4', '\u00e5', '\u00f4', '\u00f4', '\u00f0', '\u00f0', '\u00f0', '\u00f0', '\u00f5', '\u00d4', '\u00d4', '\u00f5', '\u00f4', '\u00f4', '\u00f0', '\u00f0', '\u00d5', '\u00d7', '\u00f2', '\u00ee', '\u00d3', '\u00d6', '\u00f9', '\u00f2', '7', 'm', 'm', 'n', 'n', 'i'};

    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    // array holds {start, length, subtrahend, rotation} into the table.
    private static String decode(final int[] array, final String s, final boolean b) {
        try {
            byte[] bytes;
            if (s != null) {
                bytes = s.getBytes(StringDecoder.decode(20243));
            } else {
                bytes = (byte[])(Object)s;
            }
            synchronized (CipherState.lock) {
                final int n = array[0];
                final int n2 = array[1];
                int n3 = array[2];
                final int n4 = array[3];
                final char[] array2 = MolocoKeyProvider.table;
                char[] array3 = new char[n2];
                System.arraycopy(array2, n, array3, 0, n2);
                if (bytes != null) {
                    final char[] value = new char[n2];
                    CipherState.index = 0;
                    int n5 = 0;
                    while (CipherState.index < n2) {
                        char c;
                        if (bytes[CipherState.index] == 1) {
                            c = (char)(1 + (char)(array3[CipherState.index] << '\u0001') - n5);
                        }
                        else {
                            c = (char)((char)(array3[CipherState.index] << '\u0001') - n5);
                        }
                        value[CipherState.index] = c;
                        n5 = value[CipherState.index];
                        ++CipherState.index;
                    }
                    array3 = value;
                }
                if (n4 > 0) {
                    final char[] value2 = new char[n2];
                    System.arraycopy(array3, 0, value2, 0, n2);
                    System.arraycopy(value2, 0, array3, n2 - n4, n4);
                    System.arraycopy(value2, n4, array3, 0, n2 - n4);
                }
                if (b) {
                    final char[] value3 = new char[n2];
                    CipherState.index = 0;
                    while (CipherState.index < n2) {
                        value3[CipherState.index] = array3[n2 - CipherState.index - 1];
                        ++CipherState.index;
                    }
                    array3 = value3;
                }
                if (n3 > 0) {
                    for (CipherState.index = 0; CipherState.index < n2; ++CipherState.index) {
                        array3[CipherState.index] -= (char)array[2];
                    }
                }
                return new String(array3);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    
    @Override
    public final BaseAdapter2 createSource() {
        final MolocoBridge molocoBridge = new MolocoBridge(this.getSourceName());
        MolocoKeyProvider.phase = (MolocoKeyProvider.counter + 89) % 128;
        return molocoBridge;
    }
    
    @Override
    public final String getDescriptor() {
        MolocoKeyProvider.phase = (MolocoKeyProvider.counter + 35) % 128;
        final String intern = decode(new int[] { 0, 31, 135, 13 }, StringDecoder.decode(91621), false).intern();
        final int next = MolocoKeyProvider.counter + 77;
        MolocoKeyProvider.phase = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return intern;
    }
    
    @Override
    public final Class getSdkClass() {
        final int next = MolocoKeyProvider.counter + 59;
        MolocoKeyProvider.phase = next % 128;
        if (next % 2 == 0) {
            final int trap = 97 / 0;
        }
        return Moloco.class;
    }
    
    @Override
    public final String getSourceName() {
        final int next = MolocoKeyProvider.phase + 119;
        MolocoKeyProvider.counter = next % 128;
        final String encoded = StringDecoder.decode(91622);
        String intern;
        if (next % 2 != 0) {
            intern = decode(new int[] { 31, 6, 0, 4 }, encoded, false).intern();
        }
        else {
            intern = decode(new int[] { 31, 6, 0, 4 }, encoded, true).intern();
        }
        return intern;
    }
}
