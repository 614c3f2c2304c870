/*
 * Wraps a SharedStorage with synchronous and asynchronous key-value operations. Asynchronous calls
 * run on one lazily created background HandlerThread that every instance shares, so posted work
 * runs in posting order. A completion callback, when given, is then passed to the main thread.
 * putWithTimestamp writes the value and also a companion entry whose key is derived from the
 * original key by resolveName. The handler thread's name and the derived key's template come from
 * encoded strings that decrypt turns into text.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.ViewConfiguration;

import com.StringDecoder;

import java.util.HashMap;

import evbelor.vfito.Signer;
import evbelor.vfito.StringBuilderFactory;

public class BackgroundStorage {
    /**
     * Backing store. Every read, write and remove delegates to it on the calling thread.
     */
    private SharedStorage storage;
    /**
     * Shared by all instances. It is created once under the class lock in getHandler, so all
     * posted operations run one after another on a single thread.
     */
    private static Handler handler;
    // Counters maintained by the control-flow checks below
    private static int flowState = 1;
    /**
     * XORed into every decoded character by decrypt, scaled by that character's offset from the
     * prefix.
     */
    private static long cipherKey = 6080386998049583536L;
    private static int flowCounter;

    public BackgroundStorage(Context context, String preferencesName, String preferencesPassword) {
        this.storage = new SharedStorage(context, preferencesName, preferencesPassword);
    }

    /**
     * Writes the value first, then the companion entry. That entry's key comes from
     * resolveName(key), and its value is the StringDecryptor.currentTimeMillis result as decimal
     * text.
     */
    public final void putWithTimestamp(String key, String value) {
        int state = flowState + 61;
        flowCounter = state % 128;
        put(key, value);
        put(resolveName(key), Long.toString(StringDecryptor.currentTimeMillis()));
        if (state % 2 != 0) {
            throw null;
        }
    }

    /**
     * The write and the callback hand-off run on the handler thread, so the caller returns at
     * once. A null callback is allowed, because postTask then skips the main-thread step.
     */
    public final void putAsync(final String key, final String value, final Task2 callback) {
        getHandler().post(new SafeRunnable2() {
            @Override
            public void execute() {
                put(key, value);
                dispatchTask(BackgroundStorage.this, callback);
            }
        });
        flowCounter = (flowState + 5) % 128;
    }

    /**
     * Same as putAsync, but the posted work also writes the companion entry through
     * putWithTimestamp.
     */
    public final void putWithTimestampAsync(final String key, final String value, final Task2 callback) {
        getHandler().post(new SafeRunnable2() {
            @Override
            public void execute() {
                putWithTimestamp(key, value);
                dispatchTask(BackgroundStorage.this, callback);
            }
        });
        flowState = (flowCounter + 53) % 128;
    }

    /**
     * Posts the write with no callback, so nothing is notified when it finishes.
     */
    public final void putValue(final String key, final String value) {
        int state = flowCounter + 103;
        flowState = state % 128;
        int parity = state % 2;
        this.putAsync(key, value, null);
        if (parity == 0) {
            throw null;
        }
        int next = flowCounter + 71;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Hands a non-null callback to MainThread.runOnMainThread inside a SafeRunnable2. A null
     * callback is silently skipped.
     */
    private void postTask(final Task2 callback) {
        flowState = (flowCounter + 7) % 128;
        if (callback != null) {
            MainThread.runOnMainThread(new SafeRunnable2() {
                @Override
                public void execute() {
                    callback.run();
                }
            });
            flowCounter = (flowState + 7) % 128;
        }
        int state = flowCounter + 17;
        flowState = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
    }

    /**
     * Static entry point used by the anonymous runnables, which reach their instance through
     * BackgroundStorage.this.
     */
    public static void dispatchTask(BackgroundStorage storage, Task2 task) {
        flowState = (flowCounter + 113) % 128;
        storage.postTask(task);
        flowState = (flowCounter + 85) % 128;
    }

    public final void put(String key, String val) {
        int state = flowState + 93;
        flowCounter = state % 128;
        storage.put(key, val);
        if (state % 2 != 0) {
            throw null;
        }
    }

    /**
     * Reads synchronously on the calling thread, even when writes for the same key are still
     * queued on the handler thread.
     */
    public final String get(String key) {
        flowState = (flowCounter + 73) % 128;
        String result = storage.get(key);
        int state = flowCounter + 115;
        flowState = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return result;
    }

    public final int getInt(String preferencesKey) {
        int state = flowCounter + 65;
        flowState = state % 128;
        int result = storage.getInt(preferencesKey);
        if (state % 2 == 0) {
            throw null;
        }
        flowState = (flowCounter + 73) % 128;
        return result;
    }

    public final void remove(String key) {
        flowState = (flowCounter + 107) % 128;
        storage.remove(key);
        int state = flowState + 21;
        flowCounter = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
    }

    /**
     * The read and the callback both run on the handler thread, not the main thread. The callback
     * is called without a null check, so it must be non-null.
     */
    public final void requestValue(final String key, final ResultCallback callback) {
        getHandler().post(new SafeRunnable2() {
            @Override
            public void execute() {
                String result = get(key);
                callback.onResult(result);
            }
        });
        flowCounter = (flowState + 55) % 128;
    }

    /**
     * Delegates directly, so SharedStorage decides what the two arguments do.
     */
    public final HashMap<String, String> getMap(String restrictedKey, int restrictedValue) {
        flowCounter = (flowState + 67) % 128;
        HashMap<String, String> map = storage.getMap(restrictedKey, restrictedValue);
        int state = flowState + 11;
        flowCounter = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return map;
    }

    /**
     * Locks the class before the null check, so two first callers cannot start two threads.
     */
    public static Handler getHandler() {
        synchronized (BackgroundStorage.class) {
            if (handler == null) {
                HandlerThread handlerThread = new HandlerThread(decrypt(StringDecoder.decode(91795),
                        ViewConfiguration.getMinimumFlingVelocity() >> 16).intern());
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper());
            }
            return handler;
        }
    }

    private static String resolveName(String key) {
        StringBuilder builder = StringBuilderFactory.newStringBuilder(key);
        // Shift computed the same way as in getHandler, then passed to decrypt.
        int shift = ViewConfiguration.getMinimumFlingVelocity() >> 16;
        // Signer.sign combines the decoded template with the builder holding the key. Its result
        // is the key that putWithTimestamp uses for the companion entry.
        String name = Signer.sign(decrypt(StringDecoder.decode(91794), shift), builder);
        flowCounter = (flowState + 85) % 128;
        return name;
    }

    // Decodes the input by XOR with its first four characters and the stored key
    private static String decrypt(String input, int shift) {
        char[] data = input != null ? input.toCharArray() : null;
        // LongCipher.index and offset are static fields shared by all callers, so this lock stops
        // concurrent decodes from corrupting each other.
        synchronized (LongCipher.lock) {
            char[] chars = LongCipher.prepare(cipherKey, data, shift);
            // Decoding starts at 4 because the first four characters act as the key block and are
            // left out of the result.
            LongCipher.index = 4;
            while (LongCipher.index < chars.length) {
                LongCipher.offset = LongCipher.index - 4;
                int position = LongCipher.index;
                // Each character is XORed with one of the four prefix characters and with (index -
                // 4) * cipherKey truncated to a char. For example, index 5 uses chars[1] and 1 *
                // cipherKey.
                chars[position] = (char) (chars[position] ^ chars[position % 4] ^ LongCipher.offset * cipherKey);
                LongCipher.index++;
            }
            // Returns only the characters after the four-character prefix.
            return new String(chars, 4, chars.length - 4);
        }
    }

    public interface ResultCallback {
        void onResult(String value);
    }

    public interface Task2 {
        void run();
    }
}
