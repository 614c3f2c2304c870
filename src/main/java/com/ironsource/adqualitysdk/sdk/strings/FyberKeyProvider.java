/*
 * Provides a BaseInfoProvider whose SDK class is InneractiveAdManager. Its descriptor and source
 * name are rebuilt on each call by decodeString from StringDecoder entries and then interned, and
 * createSource wraps the source name in a FyberKeySource. Each overridden method steps the static
 * counter and phase modulo 128. In getDescriptor and getSourceName, the parity of the stepped
 * value picks the offset passed to decodeString.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.view.View;
import android.view.ViewConfiguration;

import com.StringDecoder;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;

public final class FyberKeyProvider extends BaseInfoProvider {
    private static int counter = 0;
    private static int phase = 1;
    private static boolean useBytes = true;
    /**
     * Each entry minus shift gives one output character; the index is the caller's offset plus one
     * input code, so it must fall in 0 to 22.
     */
    private static char[] alphabet = new char[]{314, 326, 324, 261, 317, 336, 313, 316, 329, 320, 325, 312, 331, 333, 330, 315, 322, 335, 323, 288, 280, 292, 318};
    private static int shift = 215;
    private static boolean useChars = true;

    /**
     * The cast to T is unchecked and erased at runtime, so any caught Throwable, checked or not,
     * propagates unchanged; the RuntimeException return type only lets callers write throw
     * rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Reads the codes back to front, looks each one up in the alphabet and subtracts the shift.
    private static String decodeString(final String string, final int n, final int[] array, final String s) {
        try {
            byte[] bytes;
            if (s != null) {
                bytes = s.getBytes(StringDecoder.decode(20243));
            } else {
                bytes = (byte[])(Object)s;
            }
            char[] charArray;
            if (string != null) {
                charArray = string.toCharArray();
            }
            else {
                charArray = (char[])(Object)string;
            }
            int n2;
            char[] array2;
            char[] result;
            // The loop index and length are static fields of ArrayDecodeState, so holding this
            // lock keeps concurrent decodes from overwriting each other's position.
            synchronized (ArrayDecodeState.lock) {
                n2 = FyberKeyProvider.shift;
                array2 = alphabet;
                // useBytes starts true and nothing in this class assigns it, so this branch runs;
                // a null s leaves bytes null and bytes.length throws NullPointerException, which
                // is rethrown.
                if (FyberKeyProvider.useBytes) {
                    result = new char[ArrayDecodeState.length = bytes.length];
                    for (ArrayDecodeState.index = 0; ArrayDecodeState.index < ArrayDecodeState.length; ++ArrayDecodeState.index) {
                        // Bytes are signed: with n = 75, a last byte of -70 gives index 5, so the
                        // first output character is alphabet[5] minus 215; an index outside the
                        // table throws.
                        result[ArrayDecodeState.index] = (char)(array2[n + bytes[ArrayDecodeState.length - 1 - ArrayDecodeState.index]] - n2);
                    }
                }
                else if (FyberKeyProvider.useChars) {
                    result = new char[ArrayDecodeState.length = charArray.length];
                    for (ArrayDecodeState.index = 0; ArrayDecodeState.index < ArrayDecodeState.length; ++ArrayDecodeState.index) {
                        result[ArrayDecodeState.index] = (char)(array2[charArray[ArrayDecodeState.length - 1 - ArrayDecodeState.index] - n] - n2);
                    }
                }
                else {
                    result = new char[ArrayDecodeState.length = array.length];
                    for (ArrayDecodeState.index = 0; ArrayDecodeState.index < ArrayDecodeState.length; ++ArrayDecodeState.index) {
                        result[ArrayDecodeState.index] = (char)(array2[array[ArrayDecodeState.length - 1 - ArrayDecodeState.index] - n] - n2);
                    }
                }
                return new String(result);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    
    @Override
    public final BaseAdapter2 createSource() {
        final FyberKeySource fyberKeySource = new FyberKeySource(this.getSourceName());
        FyberKeyProvider.phase = (FyberKeyProvider.counter + 123) % 128;
        return fyberKeySource;
    }
    
    @Override
    public final String getDescriptor() {
        final int next = FyberKeyProvider.counter + 3;
        FyberKeyProvider.phase = next % 128;
        String s;
        if (next % 2 == 0) {
            // Java masks an int shift distance to its low five bits, so >>> 34 acts as >>> 2.
            s = decodeString(null, 75 + (ViewConfiguration.getWindowTouchSlop() >>> 34), null, StringDecoder.decode(91613));
        }
        else {
            s = decodeString(null, 127 + (ViewConfiguration.getWindowTouchSlop() >> 8), null, StringDecoder.decode(91613));
        }
        return s.intern();
    }
    
    @Override
    public final Class getSdkClass() {
        final int next = FyberKeyProvider.phase + 105;
        FyberKeyProvider.counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return InneractiveAdManager.class;
    }
    
    @Override
    public final String getSourceName() {
        final int next = FyberKeyProvider.counter + 35;
        FyberKeyProvider.phase = next % 128;
        final String encoded = StringDecoder.decode(91614);
        String s;
        if (next % 2 == 0) {
            // With a measure spec of 0 (UNSPECIFIED), resolveSizeAndState returns the requested
            // size, so the offset is 110 / 1 = 110 on the even path and 127 - 0 = 127 on the odd
            // path.
            s = decodeString(null, 110 / View.resolveSizeAndState(1, 0, 0), null, encoded);
        }
        else {
            s = decodeString(null, 127 - View.resolveSizeAndState(0, 0, 0), null, encoded);
        }
        return s.intern();
    }
}
