/*
 * Converts a long to text in a radix, reading negative values as unsigned 64-bit numbers.
 */
package evbelor.vfito;

import com.StringDecoder;

public final class LongRadixFormatter {
    // Formats the value as unsigned in the given radix
    public static String toRadixString(long value, int radix) {
        // Zero is answered with a decoded constant, skipping the digit loops.
        if (value == 0) {
            return StringDecoder.decode(1183);
        }
        // Positive values have the same signed and unsigned text, so the library call suffices.
        if (value > 0) {
            return Long.toString(value, radix);
        }
        // Out-of-range radixes fall back to 10.
        int effectiveRadix = (radix < 2 || radix > 36) ? 10 : radix;
        char[] buffer = new char[64];
        int charPos = 64;
        // Power-of-two radix: each digit is the masked low bits, then an unsigned shift; -1 in
        // radix 16 yields sixteen f digits.
        if ((effectiveRadix & (effectiveRadix - 1)) == 0) {
            int shift = Integer.numberOfTrailingZeros(effectiveRadix);
            int mask = effectiveRadix - 1;
            do {
                charPos--;
                buffer[charPos] = Character.forDigit(((int) value) & mask, effectiveRadix);
                value >>>= shift;
            } while (value != 0);
        } else {
            // One unsigned division makes q nonnegative, so signed arithmetic works after it; for
            // -1 in radix 10, q is 1844674407370955161.
            long q = (effectiveRadix & 1) == 0 ? (value >>> 1) / (effectiveRadix >>> 1) : Long.divideUnsigned(value, effectiveRadix);
            // The remainder becomes the last digit: 18446744073709551615 minus ten times q leaves
            // 5.
            buffer[63] = Character.forDigit((int) (value - (effectiveRadix * q)), effectiveRadix);
            int digitPos = 63;
            while (q > 0) {
                digitPos--;
                buffer[digitPos] = Character.forDigit((int) (q % effectiveRadix), effectiveRadix);
                q /= effectiveRadix;
            }
            charPos = digitPos;
        }
        return new String(buffer, charPos, 64 - charPos);
    }
}
