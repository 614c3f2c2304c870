/*
 * Gives an adapter an empty handler map, a null class lookup, true from both isEnabled and
 * isReady, and a name from decodeWithKey. decodeWithKey builds a string as a running sum: each
 * char equals the one before it plus a masked table value, read backward from byteData, or from
 * shortData when byteData is null. Each overridden method rewrites the shared counters primarySeed
 * and cursor.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

public final class XorCipherEntry extends BaseAdapter2 {
    private static int primarySeed = 1;
    private static int cursor;
    /**
     * Non-null, so decodeWithKey reads this array and not shortData.
     */
    private static byte[] byteData = {};
    private static short[] shortData = null;
    /**
     * Added to lengthAdjust to give the output length, and to the table value when the length
     * comes from the table.
     */
    private static int offset = 47;
    /**
     * Added to the start index, so callers pass start already offset by its negation.
     */
    private static int keyA = -1813798625;
    /**
     * Added to first to give the first output char.
     */
    private static int keyB = -374900078;

    public XorCipherEntry(String source) {
        super(source);
    }

    // Each output char is the previous one plus the next table entry, shifted and masked.
    private static String decodeWithKey(int start, short shift, int first, byte mask, int lengthAdjust) {
        String str;
        synchronized (LoadErrorMapper.lock) {
            StringBuilder sb = new StringBuilder();
            int base = offset;
            // The sum is the output length; exactly -1 means the length must be read from the
            // table instead.
            int offset2 = lengthAdjust + base;
            int lengthFromTable = 0;
            if (offset2 == -1) {
                lengthFromTable = 1;
            }
            if (lengthFromTable != 0) {
                byte[] bytes = byteData;
                if (bytes != null) {
                    // The byte sum is narrowed back to a byte, so a length above 127 would wrap.
                    offset2 = (byte) (bytes[keyA + start] + base);
                } else {
                    offset2 = (short) (shortData[keyA + start] + base);
                }
            }
            // A zero or negative length leaves the builder empty, so an empty string is returned.
            if (offset2 > 0) {
                // Reading starts at the end of the run and moves backward. When the length came
                // from the table, lengthFromTable adds 1 to skip past that length entry.
                LoadErrorMapper.position = start + offset2 - 2 + keyA + lengthFromTable;
                LoadErrorMapper.mask = mask;
                sb.append(LoadErrorMapper.current = (char) (first + keyB));
                LoadErrorMapper.previous = LoadErrorMapper.current;
                LoadErrorMapper.count = 1;
                while (LoadErrorMapper.count < offset2) {
                    byte[] bytes = byteData;
                    if (bytes != null) {
                        byte value = bytes[LoadErrorMapper.position--];
                        // value + shift is narrowed to a byte before the XOR with mask, and the
                        // sum with the previous char wraps at 16 bits through the char cast.
                        LoadErrorMapper.current = (char) (LoadErrorMapper.previous + ((byte) (value + shift) ^ LoadErrorMapper.mask));
                    } else {
                        short value = shortData[LoadErrorMapper.position--];
                        LoadErrorMapper.current = (char) (LoadErrorMapper.previous + ((short) (value + shift) ^ LoadErrorMapper.mask));
                    }
                    sb.append(LoadErrorMapper.current);
                    LoadErrorMapper.previous = LoadErrorMapper.current;
                    LoadErrorMapper.count++;
                }
            }
            str = sb.toString();
        }
        return str;
    }

    @Override
    public final boolean isEnabled() {
        cursor = (primarySeed + 37) % 128;
        return true;
    }

    @Override
    public final boolean isReady() {
        cursor = (primarySeed + 17) % 128;
        return true;
    }

    @Override
    public final Map<String, BridgeHandler> getHandlers() {
        Map<String, BaseAdapter2.BridgeHandler> hashMap = new HashMap<String, BaseAdapter2.BridgeHandler>();
        cursor = (primarySeed + 107) % 128;
        return hashMap;
    }

    @Override
    public final String getName() {
        cursor = (primarySeed + 103) % 128;
        // Color.argb(0, 0, 0, 0) is 0, so start plus keyA is 0 and reading is based at table index
        // 0.
        int start = 1813798625 - Color.argb(0, 0, 0, 0);
        float maxVolume = AudioTrack.getMaxVolume();
        // AudioTrack.getMaxVolume returns 1.0, so the shift is 125.
        short shift = (short) ((maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1) + 124);
        int first = 374900146 - TextUtils.lastIndexOf("", '0', 0, 0);
        // resolveSize with an unspecified spec returns the size 0, so the mask is 0 and the XOR
        // leaves each value unchanged.
        byte resolveSize = (byte) View.resolveSize(0, 0);
        // A double-tap timeout under 65536 ms shifts to 0, giving -40. Added to offset 47 this is
        // positive, so the -1 sentinel is not hit.
        int lengthAdjust = -40 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        String name = decodeWithKey(start, shift, first, resolveSize, lengthAdjust).intern();
        int step = primarySeed + 65;
        cursor = step % 128;
        if (step % 2 != 0) {
            int i = 24 / 0;
        }
        return name;
    }

    @Override
    public final Class findClass(String className) {
        // Both counters are rewritten; the class lookup itself yields null.
        cursor = ((primarySeed = (cursor + 107) % 128) + 75) % 128;
        return null;
    }
}
