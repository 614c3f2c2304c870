package evbelor.vfito;

import com.StringDecoder;

/**
 * Formats a long as an unsigned number in the given radix.
 */
public final class RadixStringFormatter {

    /**
     * Negative values print as unsigned 64-bit; -1 in radix 10 gives 18446744073709551615.
     */
    public static String toRadixString(long value, int radix) {
        if (value == 0L) {
            return StringDecoder.d(1183);
        }
        if (value > 0L) {
            return Long.toString(value, radix);
        }
        // Reached only for negative values; an out-of-range radix falls back to 10, as
        // Long.toString does.
        if (radix < 2 || radix > 36) {
            radix = 10;
        }
        int index = 64;
        final char[] buf = new char[64];
        final int mask = radix - 1;
        if ((radix & mask) == 0) {
            // Power of two
            final int shift = Integer.numberOfTrailingZeros(radix);
            do {
                buf[--index] = Character.forDigit((int) value & mask, radix);
                value >>>= shift;
            } while (value != 0);
        } else {
            final long radixLong = radix;
            // Even radix: halve both sides so the shifted value fits a signed division
            // Odd radix: unsigned division
            final long quotient = (radix & 1) == 0
                    ? (value >>> 1) / (radix >>> 1)
                    : Long.divideUnsigned(value, radix);
            // For -1 in radix 10: quotient 1844674407370955161, remainder 5 becomes the last
            // digit; the positive quotient allows signed division.
            buf[63] = Character.forDigit((int) (value - quotient * radixLong), radix);
            int pos = 63;
            for (long q = quotient; q > 0; q /= radixLong) {
                buf[--pos] = Character.forDigit((int) (q % radixLong), radix);
            }
            index = pos;
        }
        return new String(buf, index, 64 - index);
    }
}
