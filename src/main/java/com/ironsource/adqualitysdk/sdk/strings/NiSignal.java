/*
 * Gives the rest of the SDK two Handlers, one on the main looper and one on a dedicated background
 * HandlerThread, plus helpers that post a runnable to either or run it inline when the caller is
 * already on the right thread. Both handlers are built once in the static initializer and reused.
 * A failed post shows up only as a caught Error that writes an info log and drops the runnable.
 * Thread names and log text come from a private decoding routine that depends on three static key
 * fields, which resetState must set before any decoding.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.SigL360;

/**
 * All members are static; the class holds no per-instance state.
 */
public final class NiSignal {

    /**
     * Built once by createWorkerHandler; null if the worker thread could not be started.
     */
    private static final Handler workerHandler;
    /**
     * Bound to the main looper, so work posted here runs on the UI thread.
     */
    private static final Handler mainHandler;
    private static int cursor = 1;
    private static int phase = 0;
    /**
     * keySeed, counter and decryptKey are xored into every char that decryptString produces, so
     * resetState must set them before the first decode.
     */
    private static long keySeed;
    private static char decryptKey;
    private static int counter;

    static {
        // Must run before createWorkerHandler, because naming the worker thread already decodes a
        // string with these key fields.
        resetState();

        mainHandler = new Handler(Looper.getMainLooper());
        workerHandler = createWorkerHandler();
        int i = phase + 31;
        cursor = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the shared worker Handler, which is null if createWorkerHandler could not build one.
     */
    public static Handler getWorkerHandler() {
        int i = phase + 85;
        cursor = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return workerHandler;
    }

    /**
     * From the main thread, the runnable is queued on the worker handler and this returns at once.
     * From any other thread, it runs synchronously on the caller's thread before this returns.
     */
    public static void runOffMainThread(SafeRunnable2 runnable) {
        cursor = (phase + 73) % 128;
        if (isMainThread()) {
            cursor = (phase + 101) % 128;
            postToWorkerThread(runnable);
            phase = (cursor + 65) % 128;
            return;
        }
        runnable.run();
        cursor = (phase + 67) % 128;
    }

    /**
     * Starts a HandlerThread under a decoded name and wraps its looper in a Handler; getLooper
     * waits until the thread has prepared its looper. An Error from start or getLooper is logged
     * and the attempt repeated, up to three attempts in all. An Error while constructing the
     * thread is logged once. When no Handler could be made, the method returns null.
     */
    private static Handler createWorkerHandler() {
        String str1 = SigL360.d(21945);
        String str = SigL360.d(21946);
        String str2 = SigL360.d(21947);
        try {
            HandlerThread handlerThread = new HandlerThread(decryptString((char) View.MeasureSpec.getSize(0), SigL360.d(21948), SigL360.d(21949), str2, TextUtils.getOffsetAfter("", 0)).intern());
            // Tries up to three times to start the worker thread
            for (int i = 0; i < 3; i++) {
                try {
                    handlerThread.start();
                    return new Handler(handlerThread.getLooper());
                } catch (Error unused) {
                    AdQualityLogger.logInfoOptional(decryptString((char) (Process.getGidForName("") + 1), str, str1, str2, KeyEvent.getMaxKeyCode() >> 16).intern(), decryptString((char) TextUtils.indexOf("", "", 0, 0), SigL360.d(21950), SigL360.d(21951), str2, ViewConfiguration.getKeyRepeatDelay() >> 16).intern(), true);
                }
            }
            phase = (cursor + 111) % 128;
        } catch (Error unused2) {
            long elapsedCpuTime = Process.getElapsedCpuTime();
            AdQualityLogger.logInfoOptional(decryptString((char) (1 - (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1))), str, str1, str2, Process.getThreadPriority(0) + 20 >> 6).intern(), decryptString((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), SigL360.d(21952), SigL360.d(21953), str2, 337849708 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(), true);
        }
        int i2 = cursor + 85;
        phase = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 55 / 0;
        }
        return null;
    }

    /**
     * Queues the runnable on the main handler. An Error from posting is logged at info level and
     * the runnable is dropped rather than rethrown.
     */
    public static void postToMainThread(SafeRunnable2 runnable) {
        int i = cursor + 55;
        phase = i % 128;
        try {
            if (i % 2 == 0) {
                getMainHandler().post(runnable);
                return;
            }
            getMainHandler().post(runnable);
        } catch (Error unused) {
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            long uptimeMillis = SystemClock.uptimeMillis();
            String tag = decryptString((char) (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1)), SigL360.d(21946), SigL360.d(21945), SigL360.d(21947), (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)) - 1).intern();
            long packedPosition2 = ExpandableListView.getPackedPositionForGroup(0);
            AdQualityLogger.logInfoOptional(tag, decryptString((char) (64347 - (packedPosition2 < 0L ? -1 : (packedPosition2 == 0L ? 0 : 1))), SigL360.d(21954), SigL360.d(21955), SigL360.d(21947), (byte) KeyEvent.getModifierMetaStateMask() - 889659743).intern(), false);
            return;
        }
        throw null;
    }

    /**
     * The delay is in milliseconds on the uptime clock that Handler uses, so time the device
     * spends in deep sleep does not count toward it. An Error is logged and the runnable dropped.
     */
    public static void postToMainThreadDelayed(SafeRunnable2 runnable, long delayMillis) {
        phase = (cursor + 111) % 128;
        try {
            getMainHandler().postDelayed(runnable, delayMillis);
        } catch (Error unused) {
            AdQualityLogger.logInfoOptional(decryptString((char) KeyEvent.getDeadChar(0, 0), SigL360.d(21946), SigL360.d(21945), SigL360.d(21947), Color.alpha(0)).intern(), decryptString((char) (AndroidCharacter.getMirror('0') - '0'), SigL360.d(21956), SigL360.d(21957), SigL360.d(21947), (byte) KeyEvent.getModifierMetaStateMask() + 795045953).intern(), false);
            return;
        }
        int i = cursor + 99;
        phase = i % 128;
        if (i % 2 != 0) {
            int i2 = 96 / 0;
        }
    }

    /**
     * Queues the runnable on the worker handler, with the same Error handling as postToMainThread.
     */
    public static void postToWorkerThread(SafeRunnable2 runnable) {
        cursor = (phase + 111) % 128;
        try {
            getWorkerHandler().post(runnable);
        } catch (Error unused) {
            AdQualityLogger.logInfoOptional(decryptString((char) View.resolveSizeAndState(0, 0, 0), SigL360.d(21946), SigL360.d(21945), SigL360.d(21947), ViewConfiguration.getWindowTouchSlop() >> 8).intern(), decryptString((char) (ViewConfiguration.getScrollBarSize() >> 8), SigL360.d(21959), SigL360.d(21958), SigL360.d(21947), TextUtils.indexOf("", "")).intern(), false);
            return;
        }
        int i2 = phase + 103;
        cursor = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Delayed form of postToWorkerThread; the delay is counted on the Handler's uptime clock.
     */
    public static void postToWorkerThreadDelayed(SafeRunnable2 runnable, long delayMillis) {
        int i = phase + 117;
        cursor = i % 128;
        try {
            if (i % 2 == 0) {
                getWorkerHandler().postDelayed(runnable, delayMillis);
                throw null;
            } else {
                getWorkerHandler().postDelayed(runnable, delayMillis);
            }
        } catch (Error unused) {
            AdQualityLogger.logInfoOptional(decryptString((char) (ViewConfiguration.getFadingEdgeLength() >> 16), SigL360.d(21946), SigL360.d(21945), SigL360.d(21947), Drawable.resolveOpacity(0, 0)).intern(), decryptString((char) (-1 - ExpandableListView.getPackedPositionChild(0L)), SigL360.d(21959), SigL360.d(21958), SigL360.d(21947), -1 - ExpandableListView.getPackedPositionChild(0L)).intern(), false);
            return;
        }
        phase = (cursor + 123) % 128;
    }

    /**
     * True only when the calling thread's looper is the main looper. A thread with no looper gets
     * null from myLooper and so yields false.
     */
    public static boolean isMainThread() {
        int i = phase + 45;
        cursor = i % 128;
        if (i % 2 == 0) {
            Looper.myLooper();
            Looper.getMainLooper();
            throw null;
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            int i2 = phase + 123;
            cursor = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return true;
        } else {
            return false;
        }
    }

    // Internal decryption engine
    private static String decryptString(char c, String input1, String input2, String input3, int length) {
        // Produces one output char per char of input1; length does not set the output size but is
        // added to the third char of the input3 key. input2 and input3 each need at least four
        // chars, since indexes 0 to 3 are used. For each position i, key1[i mod 4] times 32718
        // plus key2[(i+2) mod 4], taken mod 65535, gives the stream value. Slot (i+3) mod 4 of
        // both keys is then updated, so each char depends on all earlier ones. The stream value is
        // xored with the input char and the three static key fields.
        char[] data2 = (char[]) (input3 != null ? input3.toCharArray() : input3);
        char[] data1 = (char[]) (input2 != null ? input2.toCharArray() : input2);
        char[] target = (char[]) (input1 != null ? input1.toCharArray() : input1);
        synchronized (CryptoState.lock) {
            // Cloning keeps the in-place key updates below from touching the arrays made from the
            // caller's strings. Xoring c into key1[0] means different c values give different
            // streams from the same keys.
            char[] key1 = data1.clone();
            char[] key2 = data2.clone();
            
            key1[0] = (char) (c ^ key1[0]);
            
            key2[2] += (char) length;
            
            int len = target.length;
            char[] res = new char[len];
            CryptoState.index = 0;
            
            while (CryptoState.index < len) {
                int a = (CryptoState.index + 2) % 4;
                int b = (CryptoState.index + 3) % 4;
                int idx = CryptoState.index % 4;
                
                int sum = key1[idx] * 32718 + key2[a];
                CryptoState.lastValue = (char) (sum % 65535);
                
                int sum2 = key1[b] * 32718 + key2[a];
                key2[b] = (char) (sum2 / 65535);
                key1[b] = CryptoState.lastValue;
                
                int pos = CryptoState.index;
                
                int decrypted = (int) (CryptoState.lastValue ^ target[pos] ^ keySeed ^ counter ^ decryptKey);
                res[pos] = (char) decrypted;
                
                CryptoState.index++;
            }
            return new String(res);
        }
    }

    /**
     * Called from the static initializer before any decoding. Calling it again writes the same
     * three values, so repeat calls change nothing.
     */
    public static void resetState() {
        keySeed = 0L;
        counter = 0x0;
        decryptKey = 0x8A7C;
    }

    /**
     * Counterpart of runOffMainThread. On the main thread the runnable runs inline and
     * synchronously; otherwise it is posted to the main handler and runs later.
     */
    public static void runOnMainThread(SafeRunnable2 runnable) {
        int i = cursor + 57;
        phase = i % 128;
        if (i % 2 != 0) {
            isMainThread();
            throw null;
        } else if (isMainThread()) {
            runnable.run();
        } else {
            postToMainThread(runnable);
            int i2 = cursor + 59;
            phase = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
        }
    }

    /**
     * Returns the single main-looper Handler built in the static initializer.
     */
    public static Handler getMainHandler() {
        phase = (cursor + 91) % 128;
        Handler handler = mainHandler;
        int i = phase + 41;
        cursor = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return handler;
    }
}
