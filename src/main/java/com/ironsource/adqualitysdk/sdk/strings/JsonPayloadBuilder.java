/*
 * Builds the JSON payload for one value. It adds boolean entries when markFlag is set or
 * sessionConfig is enabled, then an entry holding value. Every entry from the network init
 * manager's networks JSON and network settings JSON is merged in afterwards. A JSONException only
 * skips the remaining keyed entries and is logged; the merges still run and the payload is
 * returned. Keys and log text come from decode, which undoes a pair-wise grid substitution over
 * alphabet and keeps its pair state in static fields of AudSignalProvider, hence that class's
 * lock.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.StringDecoder;
import com.safedk.android.internal.partials.IronSourceVideoBridge;

import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.ModMath;

public final class JsonPayloadBuilder {
    // Control-flow counters
    private static int branchState = 0;
    private static int branchSeed = 1;
    // Side length of the substitution grid used by decode
    private static char gridSize = 6;
    private static char[] alphabet = {};

    public static JSONObject buildPayload(String value, NetworkInitManager networkInitManager, boolean markFlag, SessionConfig sessionConfig) {
        JSONObject payload = IronSourceVideoBridge.jsonObjectInit();
        try {
            if (markFlag) {
                String flagKey = StringDecoder.d(76207);
                // indexOf on an empty string finds nothing and returns -1, so the key length is 2;
                // complexToFloat(0) is 0.0, so the shift below is 115.
                int flagLength = TextUtils.indexOf("", '0', 0, 0) + 3;
                float complexToFloat = TypedValue.complexToFloat(0);
                payload.put(decode(flagKey, flagLength,
                        (byte) (115 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))).intern(), true);
            }
            if (sessionConfig.isEnabled()) {
                branchState = (branchSeed + 61) % 128;
                // Color.argb(0, 0, 0, 0) is 0 and lastIndexOf on an empty string is -1, giving
                // length 5 and shift 126.
                payload.put(decode(StringDecoder.d(91837), Color.argb(0, 0, 0, 0) + 5,
                        (byte) (125 - TextUtils.lastIndexOf("", '0', 0, 0))).intern(), true);
            }
            String valueKey = StringDecoder.d(91838);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            // Thread time is never below zero, so the sign term is 1 and the length 4; the shift
            // is 84 whenever the key repeat delay is under 65536 ms.
            payload.put(decode(valueKey,
                    (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 3,
                    (byte) (84 - (ViewConfiguration.getKeyRepeatDelay() >> 16))).intern(), value);
        } catch (JSONException e) {
            // Tag length is 26; the maximum volume is above zero, making the tag shift 41, and a
            // minimum volume of zero gives a message shift of 87.
            int tagLength = 26 - Color.alpha(0);
            float maxVolume = AudioTrack.getMaxVolume();
            byte tagShift = (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 40);
            String tag = decode(StringDecoder.d(91839), tagLength, tagShift).intern();
            // axisFromString returns -1 for a name it does not recognise, so the message length is
            // 51.
            int messageLength = MotionEvent.axisFromString("") + 52;
            float minVolume = AudioTrack.getMinVolume();
            byte messageShift = (byte) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 87);
            AdQualityLogger.logErrorWithException(tag, decode(StringDecoder.d(91840), messageLength, messageShift).intern(), e);
        }
        JsonUtils2.mergeJsonInto(payload, networkInitManager.getNetworksJson());
        JsonUtils2.mergeJsonInto(payload, networkInitManager.getNetworkSettingsJson());
        branchState = (branchSeed + 99) % 128;
        return payload;
    }

    // Decodes an obfuscated string literal with a grid substitution over character pairs.
    private static String decode(String str, int length, byte shift) {
        // A null str leaves chars null, which fails as soon as length is above zero; length must
        // never exceed the string's length.
        char[] chars = str != null ? str.toCharArray() : null;
        String result;
        synchronized (AudSignalProvider.lock) {
            char[] table = alphabet;
            char size = gridSize;
            char[] decoded = new char[length];
            // An odd length decodes its last char by plain subtraction and drops it from the pair
            // loop: length 5 shifts chars[4] and then handles pairs 0-1 and 2-3.
            if (length % 2 != 0) {
                length--;
                decoded[length] = (char) (chars[length] - shift);
            }
            if (length > 1) {
                AudSignalProvider.index = 0;
                while (AudSignalProvider.index < length) {
                    AudSignalProvider.firstChar = chars[AudSignalProvider.index];
                    AudSignalProvider.secondChar = chars[AudSignalProvider.index + 1];
                    // A pair of identical chars cannot be placed in the grid as two cells, so both
                    // are only shifted.
                    if (AudSignalProvider.firstChar == AudSignalProvider.secondChar) {
                        decoded[AudSignalProvider.index] = (char) (AudSignalProvider.firstChar - shift);
                        decoded[AudSignalProvider.index + 1] = (char) (AudSignalProvider.secondChar - shift);
                    } else {
                        // Each char value is read as a grid cell, with row c / size and column c %
                        // size; with size 6, char 7 is row 1, column 1.
                        AudSignalProvider.firstRow = AudSignalProvider.firstChar / size;
                        AudSignalProvider.firstColumn = AudSignalProvider.firstChar % size;
                        AudSignalProvider.secondRow = AudSignalProvider.secondChar / size;
                        AudSignalProvider.secondColumn = AudSignalProvider.secondChar % size;
                        // Pairs sharing a column move their rows through shiftMod, and pairs
                        // sharing a row move their columns, before both cells are looked up in
                        // table.
                        if (AudSignalProvider.firstColumn == AudSignalProvider.secondColumn) {
                            AudSignalProvider.firstRow = ModMath.shiftMod(AudSignalProvider.firstRow, size, 1, size);
                            AudSignalProvider.secondRow = ModMath.shiftMod(AudSignalProvider.secondRow, size, 1, size);
                            int first = AudSignalProvider.firstRow * size + AudSignalProvider.firstColumn;
                            int second = AudSignalProvider.secondRow * size + AudSignalProvider.secondColumn;
                            int position = AudSignalProvider.index;
                            decoded[position] = table[first];
                            decoded[position + 1] = table[second];
                        } else if (AudSignalProvider.firstRow == AudSignalProvider.secondRow) {
                            AudSignalProvider.firstColumn = ModMath.shiftMod(AudSignalProvider.firstColumn, size, 1, size);
                            AudSignalProvider.secondColumn = ModMath.shiftMod(AudSignalProvider.secondColumn, size, 1, size);
                            int first = AudSignalProvider.firstRow * size + AudSignalProvider.firstColumn;
                            int second = AudSignalProvider.secondRow * size + AudSignalProvider.secondColumn;
                            int position = AudSignalProvider.index;
                            decoded[position] = table[first];
                            decoded[position + 1] = table[second];
                        } else {
                            // Other pairs swap columns across the rectangle: chars 7 (row 1,
                            // column 1) and 15 (row 2, column 3) read table[9] and table[13].
                            int first = AudSignalProvider.firstRow * size + AudSignalProvider.secondColumn;
                            int second = AudSignalProvider.secondRow * size + AudSignalProvider.firstColumn;
                            int position = AudSignalProvider.index;
                            decoded[position] = table[first];
                            decoded[position + 1] = table[second];
                        }
                    }
                    // Steps by two because each iteration writes a whole pair.
                    AudSignalProvider.index += 2;
                }
            }
            result = new String(decoded);
        }
        return result;
    }
}
