package evbelor.vfito;

import com.StringDecoder;

/** Calculate unsigned radix */
public final class UnsignedRadix {

    /**
     * Formats i as an unsigned 64-bit value, so negative inputs print as 2^63 to 2^64-1.
     */
    public static String toUnsignedRadixString(final long i, int radix) {
        if (i == 0) {
            // Zero is returned before any radix check.
            return StringDecoder.d(1183);
        } else if (i > 0) {
            // Non-negative values read the same signed or unsigned. Long.toString uses radix 10
            // for an out-of-range radix.
            return Long.toString(i, radix);
        }
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            radix = 10;
        }

        // 64 slots fit the longest result, which is 64 binary digits when the top bit is set.
        char[] buf = new char[64];
        int charPos = 64;
        int mask = radix - 1;
        // A power of two has one bit set, e.g. 16 & 15 == 0.
        if ((radix & mask) == 0) {
            // radix is a power of two : we can use bit shifts.
            int shift = Integer.numberOfTrailingZeros(radix);
            long number = i;

            do {
                buf[--charPos] = Character.forDigit((int)number & mask, radix);
                // The unsigned shift stops the sign bit refilling, so number reaches zero.
                number >>>= shift;
            } while (number != 0);
        } else {
            // we are using the expensive arithmetical divisions

            long value = i;
            long q;
            // Halving both sides gives the unsigned quotient, e.g. -1 in radix 10: q
            // 1844674407370955161, r 5.
            if ((radix & 1) == 0) {
                // radix is even : we can use an unsigned shift
                q = (value >>> 1) / (radix >>> 1);
            } else {
                // general case
                q = Long.divideUnsigned(value, radix);
            }
            long r = value - q * radix;

            buf[--charPos] = Character.forDigit((int)r, radix);

            // After the first unsigned division q is below 2^63, so signed division is correct.
            while (q > 0) {
                value = q;
                q = q / radix;
                r = value - q * radix;

                buf[--charPos] = Character.forDigit((int)r, radix);
            }
        }

        // Digits fill from the end, so charPos marks the most significant one.
        return new String(buf, charPos, (64 - charPos));
    }
}
