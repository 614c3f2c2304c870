/*
 * Exposes operations that schedule a task built from an argument list through NiSignal: at once or
 * after a delay, on the main thread or a worker thread, or through runOffMainThread or
 * runOnMainThread. Each scheduling operation first calls resolveTarget, which either returns
 * args[0] as a ready SafeRunnable2 or wraps an EventHandler with its own argument list, the
 * session and the config in EventFunctions$3. The delayed variants read their delay through
 * getLongArg. The scheduling operations return null, and an exception inside resolveTarget is
 * reported through ErrorReporter2 and yields a null target.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.List;

public final class EventFunctions extends ArgumentHelper {
    private static int tempIndex;

    private static char xorKey = '\ud668';
    private static int tempValue = 0;
    private static long mixLong = 0;
    private static int cursor = 1;

    /**
     * Posts the resolved target to a worker thread after the delay chosen by getLongArg.
     */
    public final Object setValue(Session session, List<Object> args, ConfigHolder2 config) {
        tempIndex = (cursor + 109) % 128;
        NiSignal.postToWorkerThreadDelayed(resolveTarget(session, args, config), getLongArg(args));
        int counter = cursor + 63;
        tempIndex = counter % 128;
        if (counter % 2 != 0) {
            int trap = 70 / 0;
        }
        return null;
    }

    /**
     * Worker-thread counterpart of setValue with no delay: the target is posted at once.
     */
    public final Object clearValue(Session session, List<Object> args, ConfigHolder2 config) {
        int counter = tempIndex + 45;
        cursor = counter % 128;
        if (counter % 2 == 0) {
            NiSignal.postToWorkerThread(resolveTarget(session, args, config));
            throw null;
        }
        NiSignal.postToWorkerThread(resolveTarget(session, args, config));
        return null;
    }

    /**
     * Picks the delay: an Integer at index 1 wins, otherwise the entry at index 2 is read as
     * Integer, and a list of at most two entries falls back to 0 or 1 depending on the counter.
     * For example, [handler, 500] gives 500 and [handler, list, 250] gives 250.
     */
    private static long getLongArg(List<Object> args) {
        int counter = cursor + 5;
        tempIndex = counter % 128;
        long delayMs;
        boolean hasSecond;
        if (counter % 2 != 0) {
            delayMs = 1L;
            hasSecond = args.size() > 0;
        } else {
            delayMs = 0L;
            hasSecond = args.size() > 1;
        }
        if (hasSecond && isArgOfType(args, 1, Integer.class)) {
            return getArgAs(args, 1, Integer.class).intValue();
        }
        if (args.size() <= 2) {
            return delayMs;
        }
        tempIndex = (cursor + 21) % 128;
        // A non-Integer entry at index 2 makes getArgAs throw ClassCastException here.
        delayMs = getArgAs(args, 2, Integer.class).intValue();
        return delayMs;
    }

    /**
     * Hands the resolved target to NiSignal.runOffMainThread with no delay.
     */
    public final Object removeValue(Session session, List<Object> args, ConfigHolder2 config) {
        tempIndex = (cursor + 123) % 128;
        NiSignal.runOffMainThread(resolveTarget(session, args, config));
        int next = tempIndex + 41;
        cursor = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Main-thread counterpart of setValue: same target resolution and the same delay rules from
     * getLongArg.
     */
    public final Object updateValue(Session session, List<Object> args, ConfigHolder2 config) {
        cursor = (tempIndex + 9) % 128;
        NiSignal.postToMainThreadDelayed(resolveTarget(session, args, config), getLongArg(args));
        int next = cursor + 113;
        tempIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Posts the resolved target to the main thread at once.
     */
    public final Object deleteValue(Session session, List<Object> args, ConfigHolder2 config) {
        cursor = (tempIndex + 63) % 128;
        NiSignal.postToMainThread(resolveTarget(session, args, config));
        int next = tempIndex + 89;
        cursor = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * If args[0] is a SafeRunnable2 it is returned unchanged; a null args[0] also passes this
     * check and comes back as null. Otherwise args[0] must be an EventHandler, and its argument
     * list comes from index 2 or index 1. Any exception, such as a ClassCastException for another
     * type, is reported with the session tag and gives null, which the callers still pass on to
     * NiSignal.
     */
    public final SafeRunnable2 resolveTarget(Session session, List<Object> args, ConfigHolder2 config) {
        int next = tempIndex + 43;
        cursor = next % 128;
        try {
            if (isArgOfType(args, 0, SafeRunnable2.class)) {
                return getArgAs(args, 0, SafeRunnable2.class);
            }
            EventHandler handler = getArgAs(args, 0, EventHandler.class);
            List<Object> handlerArgs;
            // With three or more entries, index 1 holds the delay that getLongArg reads, so the
            // handler's list sits at index 2. For example, [handler, 100, [a, b]] gives the
            // handler [a, b] and a delay of 100.
            if (args.size() > 2) {
                int branch = cursor + 39;
                tempIndex = branch % 128;
                handlerArgs = branch % 2 != 0 ? getListArg(args, 5) : getListArg(args, 2);
                tempIndex = (cursor + 1) % 128;
            } else {
                // With one or two entries, index 1 is the handler's list; getListArg returns an
                // empty list if it is missing or not a List.
                handlerArgs = getListArg(args, 1);
            }
            return new EventFunctions$3(handlerArgs, handler, config, session);
        } catch (Exception error) {
            ErrorReporter2.report(
                    session.getTag(),
                    decryptWithKey(StringDecoder.decode(80953), (char) (54805 - TextUtils.indexOf("", '0', 0)), StringDecoder.decode(21947), TextUtils.indexOf("", "", 0), StringDecoder.decode(80952)).intern(),
                    error
            );
            return null;
        }
    }

    /**
     * Runs the resolved target through NiSignal.runOnMainThread with no delay.
     */
    public final Object evaluate(Session session, List<Object> args, ConfigHolder2 config) {
        tempIndex = (cursor + 77) % 128;
        NiSignal.runOnMainThread(resolveTarget(session, args, config));
        cursor = (tempIndex + 125) % 128;
        return null;
    }

    // Decodes an obfuscated string literal using a keystream derived from two rolling four-char key blocks
    private static String decryptWithKey(String str, char key1, String key31, int key2, String key32) {
        char[] key1Chars = (char[]) (key32 != null ? key32.toCharArray() : key32);
        char[] key2Chars = (char[]) (key31 != null ? key31.toCharArray() : key31);
        char[] cipherText = (char[]) (str != null ? str.toCharArray() : str);
        synchronized (CryptoState.lock) {
            // The per-call tweaks and rolling updates below are applied to copies of the key
            // arrays.
            char[] key1Copy = key1Chars.clone();
            char[] key2Copy = key2Chars.clone();
            key1Copy[0] = (char) (key1Copy[0] ^ key1);
            key2Copy[2] = (char) (key2Copy[2] + key2);
            char[] plainText = new char[cipherText.length];
            CryptoState.index = 0;
            while (CryptoState.index < cipherText.length) {
                int i1 = CryptoState.index % 4;
                int i2 = (CryptoState.index + 2) % 4;
                int i3 = (CryptoState.index + 3) % 4;
                // Each step computes one keystream char as key1 times 32718 plus key2, mod 65535.
                // It then writes back into the slot three positions ahead in both key blocks, so
                // each later char depends on every earlier step.
                CryptoState.last = (char) (((key1Copy[i1] * 32718) + key2Copy[i2]) % 65535);
                key2Copy[i3] = (char) (((key1Copy[i3] * 32718) + key2Copy[i2]) / 65535);
                key1Copy[i3] = CryptoState.last;
                // The output char is the cipher char XORed with the keystream char, mixLong,
                // xorKey and tempValue.
                plainText[CryptoState.index] = (char) (tempValue ^ ((int) (cipherText[CryptoState.index] ^ CryptoState.last ^ mixLong) ^ xorKey));
                CryptoState.index++;
            }
            return new String(plainText);
        }
    }
}
