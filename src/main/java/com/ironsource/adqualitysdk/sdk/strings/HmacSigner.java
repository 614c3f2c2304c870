/*
 * Produces a Base64 signature of a message with a keyed MAC, or null when signing fails.
 * computeSignature strips two regex patterns from the message and encodes the remainder and the
 * key with one charset. It then hashes the result with a Mac whose key, patterns, charset and log
 * text all come from decode. decode builds each string from a slice of cipherTable, guided by a
 * second string, under a shared lock because its loop index is a static field of
 * BatteryInfoSignalProvider.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import com.StringDecoder;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacSigner {
    // Control-flow counters
    private static int branchSeed = 1;
    private static int branchState = 0;
    private static char[] cipherTable = {};

    public static String computeSignature(String message) {
        String patternSource = StringDecoder.d(21981);
        String charsetSource = StringDecoder.d(91847);
        String signature;
        try {
            Mac mac = Mac.getInstance(new String(new char[]{}));
            // The key spec is labelled with mac.getAlgorithm(), so it always matches the algorithm
            // the Mac was created for; key bytes and message bytes go through the same decoded
            // charset.
            mac.init(new SecretKeySpec(decode(new int[]{}, StringDecoder.d(91848), false).intern()
                    .getBytes(decode(new int[]{}, charsetSource, false).intern()), mac.getAlgorithm()));
            // patternSource is decoded twice, reversed and not, giving two regexes removed one
            // after the other, so messages differing only in matched text get the same signature.
            signature = Base64Encoder.encode(mac.doFinal(message.replaceAll(decode(new int[]{}, patternSource, true).intern(), "")
                    .replaceAll(decode(new int[]{}, patternSource, false).intern(), "")
                    .getBytes(decode(new int[]{}, charsetSource, false).intern())));
        } catch (Exception e) {
            // An exception from algorithm lookup, key init, charset lookup or decode lands here;
            // the warning is a decoded prefix plus the exception's localized message, and the
            // caller gets null.
            String tag = decode(new int[]{}, StringDecoder.d(91849), true).intern();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(decode(new int[]{}, StringDecoder.d(91850), true).intern());
            stringBuilder.append(e.getLocalizedMessage());
            AdQualityLogger.logWarning(tag, stringBuilder.toString());
            return null;
        }
        int next = branchState + 25;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return signature;
    }

    // Decodes an obfuscated string from cipherTable; params hold offset, length, subtrahend and rotation.
    private static String decode(int[] params, String str, boolean reverse) {
        try {
            // Each byte of str is the mask bit for the matching position, so a non-null str must
            // supply at least length bytes.
            byte[] bits = str != null ? str.getBytes(StringDecoder.d(20243)) : null;
            String result;
            // Every loop below counts with the static BatteryInfoSignalProvider.index, so
            // unsynchronized callers would skip or repeat each other's positions.
            synchronized (BatteryInfoSignalProvider.lock) {
                int offset = params[0];
                int length = params[1];
                int subtrahend = params[2];
                int rotation = params[3];
                char[] table = cipherTable;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (bits != null) {
                    char[] mixed = new char[length];
                    BatteryInfoSignalProvider.index = 0;
                    char previous = '\0';
                    while (BatteryInfoSignalProvider.index < length) {
                        int position = BatteryInfoSignalProvider.index;
                        if (bits[position] == 1) {
                            // Each output char is twice the table char plus the mask bit minus the
                            // previous output char: table chars 3 and 5 with bits 1 and 0 give
                            // 6+1-0=7, then 10-7=3.
                            mixed[position] = (char) ((chars[position] << 1) + 1 - previous);
                        } else {
                            mixed[position] = (char) ((chars[position] << 1) - previous);
                        }
                        previous = mixed[position];
                        BatteryInfoSignalProvider.index = position + 1;
                    }
                    chars = mixed;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // Moves the first rotation chars to the end, so rotation must not exceed
                    // length: abcde with rotation 2 becomes cdeab.
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    BatteryInfoSignalProvider.index = 0;
                    while (BatteryInfoSignalProvider.index < length) {
                        int position = BatteryInfoSignalProvider.index;
                        reversed[position] = chars[length - position - 1];
                        BatteryInfoSignalProvider.index = position + 1;
                    }
                    chars = reversed;
                }
                // The subtraction runs last, after mixing, rotation and reversal; reordering these
                // steps changes the output.
                if (subtrahend > 0) {
                    BatteryInfoSignalProvider.index = 0;
                    while (BatteryInfoSignalProvider.index < length) {
                        int position = BatteryInfoSignalProvider.index;
                        chars[position] -= params[2];
                        BatteryInfoSignalProvider.index = position + 1;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            // Checked exceptions such as an unsupported charset leave without a throws clause and
            // reach computeSignature's catch as ordinary exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
