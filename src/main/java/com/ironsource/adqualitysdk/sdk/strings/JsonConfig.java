/*
 * Parses a JSONObject into two booleans and a string, all read in the constructor under keys that
 * decodeText decodes at runtime. optBoolean yields false for a missing key. The string is read
 * with optString, which yields an empty string when absent, and is then passed through
 * StringCodec.decode before it is stored. The three getters return the stored values and also
 * advance the static counters.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.SigL360;

import org.json.JSONObject;

public final class JsonConfig {
    private static int sequence = 1;
    /**
     * decodeText adds shift to each char and then subtracts this value, so the net offset per char
     * is shift - 96.
     */
    private static int cipherShift = 96;
    private static int cursor;

    private boolean active;
    private boolean visible;
    private String name;

    public JsonConfig(JSONObject jsonObject) {
        // getWindowTouchSlop returns a small pixel count, and any value under 256 shifted right by
        // 8 is 0, so the key length here resolves to 10.
        int activeLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 10;
        int activeRotation = ImageFormat.getBitsPerPixel(0) + 6;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // elapsedRealtime is positive on a running device, so the shift is 199 - 1 = 198. After
        // cipherShift the net offset is +102 per char.
        int activeShift = 199 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        this.active = jsonObject.optBoolean(decodeText(SigL360.d(81014), activeLength, false, activeRotation, activeShift).intern());
        int visibleLength = 9 - Color.alpha(0);
        int visibleRotation = 4 - (ViewConfiguration.getTapTimeout() >> 16);
        int visibleShift = 197 - TextUtils.lastIndexOf("", '0');
        this.visible = jsonObject.optBoolean(decodeText(SigL360.d(81015), visibleLength, false, visibleRotation, visibleShift).intern());
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int nameLength = 7 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int nameRotation = 1 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
        int nameShift = Color.red(0) + 202;
        // The name key is the only one decoded with reverse set to true.
        this.name = StringCodec.decode(jsonObject.optString(decodeText(SigL360.d(81016), nameLength, true, nameRotation, nameShift).intern()));
    }

    // Shifts each char, then optionally rotates and reverses the result.
    private static String decodeText(String text, int length, boolean reverse, int rotation, int shift) {
        char[] array;
        char[] source = text != null ? text.toCharArray() : null;
        // AcSignalProvider.index, current and rotation are static fields shared between calls, so
        // every step runs under its lock. source must hold at least length chars.
        synchronized (AcSignalProvider.lock) {
            char[] decoded = new char[length];
            AcSignalProvider.index = 0;
            while (true) {
                int position = AcSignalProvider.index;
                if (position >= length) {
                    break;
                }
                AcSignalProvider.current = source[position];
                // Each step is cut to 16 bits by the char cast, so adding shift and subtracting
                // cipherShift wraps around modulo 65536.
                decoded[AcSignalProvider.index] = (char) (AcSignalProvider.current + shift);
                int current = AcSignalProvider.index;
                decoded[current] = (char) (decoded[current] - cipherShift);
                AcSignalProvider.index = current + 1;
            }
            // Rotates left by rotation places, which must not exceed length. Example: length 5,
            // rotation 2 turns "abcde" into "cdeab", and a following reverse gives "baedc".
            if (rotation > 0) {
                AcSignalProvider.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - AcSignalProvider.rotation, AcSignalProvider.rotation);
                System.arraycopy(copy, AcSignalProvider.rotation, decoded, 0, length - AcSignalProvider.rotation);
            }
            array = decoded;
            if (reverse) {
                char[] reversed = new char[length];
                AcSignalProvider.index = 0;
                while (AcSignalProvider.index < length) {
                    reversed[AcSignalProvider.index] = array[(length - AcSignalProvider.index) - 1];
                    AcSignalProvider.index++;
                }
                array = reversed;
            }
        }
        return new String(array);
    }

    public final boolean isActive() {
        int i = cursor + 41;
        int next = i % 128;
        sequence = next;
        if (i % 2 == 0) {
            throw null;
        }
        boolean z = this.active;
        next += 77;
        cursor = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return z;
    }

    public final boolean isVisible() {
        int i = cursor + 93;
        sequence = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return this.visible;
    }

    public final String getName() {
        int i = sequence + 87;
        cursor = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.name;
    }
}
