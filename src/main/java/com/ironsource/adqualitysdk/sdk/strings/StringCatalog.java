/*
 * Holds two nested BaseInfoProvider implementations. MIntegralKeyProvider reports MIntegralSDK and
 * decodes its strings by shifting each character, rotating left and optionally reversing.
 * MBridgeKeyProvider reports MBridgeSDK and decodes by XOR against a four-character header and a
 * seed. In both, createSource wraps the decoded source name in the matching MBridgeSources type,
 * and each overridden method steps a class-local counter and phase modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeSDK;
import com.mintegral.msdk.MIntegralSDK;

public final class StringCatalog
{
    public StringCatalog() {
    }
    
    public StringCatalog(final Context context) {
        super();
        context.getApplicationContext();
    }
    
    public static final class MIntegralKeyProvider extends BaseInfoProvider {
        /**
         * Subtracted from every character after the per-call offset n3 is added, so the net change
         * is n3 - 66.
         */
        private static int shift = 66;
        private static int counter = 0;
        private static int phase = 1;

        // Shifts each character, then optionally rotates and reverses the result.
        private static String decode(final String s, final int n, final boolean b, final int n2, final int n3) {
            final char[] value;
            if (s != null) {
                value = s.toCharArray();
            }
            else {
                value = (char[])(Object)s;
            }
            // The index, current character and rotation are static fields of CaesarLocks, so the
            // lock keeps concurrent decodes apart.
            synchronized (CaesarLocks.lock) {
                final char[] value2 = new char[n];
                CaesarLocks.index = 0;
                // Only the first n characters are read, so s must hold at least n of them.
                while (CaesarLocks.index < n) {
                    CaesarLocks.current = value[CaesarLocks.index];
                    value2[CaesarLocks.index] = (char)(CaesarLocks.current + n3);
                    value2[CaesarLocks.index] -= (char)MIntegralKeyProvider.shift;
                    ++CaesarLocks.index;
                }
                // Rotates left by n2: with n = 5 and n2 = 2, abcde becomes cdeab; n2 must not
                // exceed n or the copy lengths go negative.
                if (n2 > 0) {
                    CaesarLocks.rotation = n2;
                    final char[] value3 = new char[n];
                    System.arraycopy(value2, 0, value3, 0, n);
                    System.arraycopy(value3, 0, value2, n - CaesarLocks.rotation, CaesarLocks.rotation);
                    System.arraycopy(value3, CaesarLocks.rotation, value2, 0, n - CaesarLocks.rotation);
                }
                char[] array;
                // Reversal runs after rotation, so with both set abcde becomes cdeab and then
                // baedc.
                if (b) {
                    final char[] value4 = new char[n];
                    CaesarLocks.index = 0;
                    while (CaesarLocks.index < n) {
                        value4[CaesarLocks.index] = value2[n - CaesarLocks.index - 1];
                        ++CaesarLocks.index;
                    }
                    array = value4;
                }
                else {
                    array = value2;
                }
                return new String(array);
            }
        }

        @Override
        public final BaseAdapter2 createSource() {
            final MBridgeSources.MIntegralKeySource mIntegralKeySource = new MBridgeSources.MIntegralKeySource(this.getSourceName());
            final int next = MIntegralKeyProvider.counter + 101;
            MIntegralKeyProvider.phase = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return mIntegralKeySource;
        }

        @Override
        public final String getDescriptor() {
            MIntegralKeyProvider.phase = (MIntegralKeyProvider.counter + 113) % 128;
            final String s = "";
            // An empty needle in an empty string gives index 0 and a character in an empty string
            // gives -1, so the rotation is 2 and the offset 162, a net shift of +96, with the
            // result reversed.
            final String intern = decode(StringDecoder.decode(91623), 31 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), true, 2 + TextUtils.indexOf(s, s), 163 + TextUtils.indexOf(s, '0', 0)).intern();
            final int next = MIntegralKeyProvider.phase + 75;
            MIntegralKeyProvider.counter = next % 128;
            if (next % 2 != 0) {
                final int trap = 28 / 0;
            }
            return intern;
        }

        @Override
        public final Class getSdkClass() {
            MIntegralKeyProvider.counter = (MIntegralKeyProvider.phase + 73) % 128;
            MIntegralKeyProvider.phase = (MIntegralKeyProvider.counter + 65) % 128;
            return MIntegralSDK.class;
        }

        @Override
        public final String getSourceName() {
            final int next = MIntegralKeyProvider.counter + 105;
            MIntegralKeyProvider.phase = next % 128;
            final String encoded = StringDecoder.decode(91624);
            final String s = "";
            String intern;
            if (next % 2 == 0) {
                intern = decode(encoded, 12 >>> TextUtils.getTrimmedLength(s), false, 56 - TextUtils.getOffsetBefore(s, 1), Color.blue(0) * 22603).intern();
            }
            else {
                // On the odd path getTrimmedLength, getOffsetBefore and Color.blue(0) all give 0,
                // so nine characters are shifted by 173 - 66 = 107, rotated left by 6 and
                // reversed.
                intern = decode(encoded, 9 + TextUtils.getTrimmedLength(s), true, 6 + TextUtils.getOffsetBefore(s, 0), 173 - Color.blue(0)).intern();
            }
            MIntegralKeyProvider.phase = (MIntegralKeyProvider.counter + 71) % 128;
            return intern;
        }
    }

    public static final class MBridgeKeyProvider extends BaseInfoProvider {
        /**
         * Multiplied by each character's distance past the header; only the low 16 bits of the
         * product survive the casts in decode.
         */
        private static long seed = 3189224698054276520L;
        private static int counter;
        private static int phase = 1;

        // XORs every character after the 4-character header with a header character and a seed-derived value.
        private static String decode(final String s, final int length) {
            final char[] charArray;
            if (s != null) {
                charArray = s.toCharArray();
            }
            else {
                charArray = (char[])(Object)s;
            }
            synchronized (CharCipher.lock) {
                final char[] seeded = CharCipher.applySeed(MBridgeKeyProvider.seed, charArray, length);
                // Positions 0 to 3 form a header the loop never rewrites, so position % 4 always
                // reads an unmodified header character as key.
                CharCipher.position = 4;
                while (CharCipher.position < seeded.length) {
                    CharCipher.keyOffset = CharCipher.position - 4;
                    final int position = CharCipher.position;
                    // At position 6, keyOffset is 2, and the character is XORed with seeded[2] and
                    // with the low 16 bits of 2 * seed.
                    seeded[position] = (char)(int)(seeded[position] ^ seeded[position % 4] ^ CharCipher.keyOffset * MBridgeKeyProvider.seed);
                    ++CharCipher.position;
                }
                // The header is dropped; an array shorter than four characters gives a negative
                // count and throws.
                return new String(seeded, 4, seeded.length - 4);
            }
        }

        @Override
        public final BaseAdapter2 createSource() {
            final MBridgeSources.MBridgeKeySource mBridgeKeySource = new MBridgeSources.MBridgeKeySource(this.getSourceName());
            MBridgeKeyProvider.counter = (MBridgeKeyProvider.phase + 71) % 128;
            return mBridgeKeySource;
        }

        @Override
        public final String getDescriptor() {
            final int next = MBridgeKeyProvider.phase + 89;
            MBridgeKeyProvider.counter = next % 128;
            int int1;
            if (next % 2 != 0) {
                // With mode 0, makeMeasureSpec returns the size, so the length is 1 on the odd
                // path and 0 on the even path.
                int1 = View.MeasureSpec.makeMeasureSpec(1, 0);
            }
            else {
                int1 = View.MeasureSpec.makeMeasureSpec(0, 0);
            }
            return decode(StringDecoder.decode(91625), int1).intern();
        }

        @Override
        public final Class getSdkClass() {
            final int next = MBridgeKeyProvider.phase + 11;
            MBridgeKeyProvider.counter = next % 128;
            if (next % 2 != 0) {
                final int trap = 3 / 0;
            }
            return MBridgeSDK.class;
        }

        @Override
        public final String getSourceName() {
            final int next = MBridgeKeyProvider.counter + 21;
            MBridgeKeyProvider.phase = next % 128;
            final String encoded = StringDecoder.decode(91626);
            int deadCharInput;
            if (next % 2 == 0) {
                deadCharInput = 1;
            }
            else {
                deadCharInput = 0;
            }
            // deadCharInput is 1 on the even path and 0 on the odd path, and getDeadChar's result
            // becomes the length passed to decode.
            return decode(encoded, KeyEvent.getDeadChar(deadCharInput, deadCharInput)).intern();
        }
    }
}
