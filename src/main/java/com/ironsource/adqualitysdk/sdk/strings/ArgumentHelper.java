/*
 * Gives typed access to positional entries of a List<Object> argument list. isArgOfType checks
 * whether an entry fits a class, getArgAs returns the entry cast to that class or throws
 * ClassCastException with a message naming both classes, and getListArg combines the two to fetch
 * a list argument with an empty-list fallback. decodeText builds the text of that exception
 * message. The static counters nextSlot and slotIndex are rewritten on each call.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.os.SystemClock;
import android.view.ViewConfiguration;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class ArgumentHelper {
    private static int nextSlot = 1;
    private static int slotIndex;

    private static long hashKey = -3665845259407612904L;

    /**
     * A null entry counts as matching any type, so only a non-null entry whose runtime class is
     * not assignable to expectedType returns false; an index past the end makes args.get throw
     * IndexOutOfBoundsException.
     */
    public static <T> boolean isArgOfType(List<Object> args, int index, Class<T> expectedType) {
        Object arg = args.get(index);
        if (arg != null) {
            int next2 = nextSlot + 85;
            slotIndex = next2 % 128;
            int rem2 = next2 % 2;
            boolean matches = expectedType.isAssignableFrom(arg.getClass());
            if (rem2 != 0) {
                int trap = 79 / 0;
            }
            if (!matches) return false;
        }
        nextSlot = (slotIndex + 13) % 128;
        return true;
    }

    /**
     * A null entry is returned as null for any type. A non-null entry of an incompatible class
     * throws ClassCastException whose message is a decoded prefix, the actual class name, a
     * decoded suffix and the expected class name, so an Integer asked for as String names
     * java.lang.Integer and then java.lang.String.
     */
    public static <T> T getArgAs(List<Object> args, int index, Class<T> expectedType) {
        Object arg = args.get(index);
        if (arg != null) {
            nextSlot = (slotIndex + 99) % 128;
            if (!expectedType.isAssignableFrom(arg.getClass())) {
                String prefix = decodeText(StringDecoder.decode(80906), ViewConfiguration.getDoubleTapTimeout() >> 16).intern()
                        + arg.getClass().getName();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // suffixKey is 1 minus the sign of elapsedRealtime, so a positive uptime gives 0.
                int suffixKey = 1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                throw new ClassCastException(
                        prefix +
                                decodeText(StringDecoder.decode(80907), suffixKey).intern() +
                                expectedType.getName()
                );
            }
        }
        int next = slotIndex + 85;
        nextSlot = next % 128;
        if (next % 2 == 0) {
            int trap = 40 / 0;
        }
        return (T) arg;
    }

    // Decodes an obfuscated string literal; the first four chars of the transformed buffer are the key block
    private static String decodeText(String encoded, int key) {
        char[] raw = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        // The loop index and temp live in static BatteryInfo fields, so the lock keeps concurrent
        // decodes from overwriting each other's position.
        synchronized (BatteryInfo.lock) {
            char[] fxResult = BatteryInfo.transform(hashKey, raw, key);
            BatteryInfo.index = 4;
            while (BatteryInfo.index < fxResult.length) {
                BatteryInfo.temp = BatteryInfo.index - 4;
                // Each char from position 4 on is XORed with one of the first four chars, cycling
                // by index % 4, and with its distance from position 4 times hashKey; those four
                // key chars are left out of the returned string.
                fxResult[BatteryInfo.index] =
                        (char) (fxResult[BatteryInfo.index] ^ fxResult[BatteryInfo.index % 4] ^ BatteryInfo.temp * hashKey);
                BatteryInfo.index++;
            }
            return new String(fxResult, 4, fxResult.length - 4);
        }
    }

    /**
     * Returns a new empty list when index is past the end or the entry is not a List; a null entry
     * passes isArgOfType, so getArgAs returns null rather than the empty list.
     */
    public static List<Object> getListArg(List<Object> args, int index) {
        List<Object> result = new ArrayList();
        if (args.size() <= index) return result;
        slotIndex = (nextSlot + 59) % 128;
        if (isArgOfType(args, index, List.class)) {
            int counter = slotIndex + 21;
            nextSlot = counter % 128;
            if (counter % 2 == 0) {
                getArgAs(args, index, List.class);
                throw null;
            }
            result = getArgAs(args, index, List.class);
        }
        return result;
    }
}
