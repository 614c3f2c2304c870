package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.view.ViewConfiguration;

import com.StringTable;

import java.util.Map;

import evbelor.vfito.ModMath;

public final class StringDecoder {

    // Control-flow counters, updated on every call.
    private static int flowSeed = 1;
    private static int flowState;
    // Width and alphabet of the pair-substitution table used by decodeText.
    private static char tableWidth = '\u0004';
    private static char[] table = {};

    public static boolean isMatch(String candidate) {
        flowState = (flowSeed + 123) % 128;
        String value = StringTable.get(76126);
        int length = Drawable.resolveOpacity(0, 0) + 13;
        byte offset = (byte) (87 - Process.getGidForName(""));
        String decoded = decodeText(value, length, offset).intern();
        boolean isMatch = decoded.equals(candidate);
        flowState = (flowSeed + 103) % 128;
        return isMatch;
    }

    public static boolean bothValid(String appKey, String orgCode) {
        if (ValueChecker.check(appKey, 64)) {
            flowState = (flowSeed + 79) % 128;
            if (ValueChecker.check(orgCode, 64)) {
                int step = flowSeed + 83;
                flowState = step % 128;
                if (step % 2 != 0) {
                    int guard = 33 / 0;
                }
                return true;
            }
        }
        return false;
    }

    private static boolean hasReservedKey(Map<String, String> params) {
        flowSeed = (flowState + 19) % 128;
        int length = Color.rgb(0, 0, 0) + 16777229;
        byte b = (byte) (88 - (ViewConfiguration.getJumpTapTimeout() >> 16));
        boolean containsKey = params.containsKey(decodeText(StringTable.get(76126), length, b).intern());
        int step = flowState + 33;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return containsKey;
    }

    /**
     * Returns true if the map exceed the current limit
     */
    public static boolean exceedsLimit(Map<String, String> map, String key) {
        int step = flowState + 95;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            boolean containsKey = map.containsKey(key);
            int guard = 22 / 0;
            if (containsKey) {
                flowState = (flowSeed + 123) % 128;
                return false;
            }
        } else if (map.containsKey(key)) {
            flowState = (flowSeed + 123) % 128;
            return false;
        }
        return map.size() >= 5 + (hasReservedKey(map) ? 1 : 0);
    }

    // Decodes a string encoded pairwise against the substitution table.
    private static String decodeText(String text, int length, byte keyPart) {
        char[] charArray = text != null ? text.toCharArray() : null;
        String str;
        synchronized (AudSignalProvider.lock) {
            char[] alphabet = table;
            char width = tableWidth;
            char[] result = new char[length];
            if (length % 2 != 0) {
                length--;
                result[length] = (char) (charArray[length] - keyPart);
            }
            if (length > 1) {
                AudSignalProvider.index = 0;
                while (AudSignalProvider.index < length) {
                    AudSignalProvider.charOne = charArray[AudSignalProvider.index];
                    AudSignalProvider.charTwo = charArray[AudSignalProvider.index + 1];
                    if (AudSignalProvider.charOne == AudSignalProvider.charTwo) {
                        result[AudSignalProvider.index] = (char) (AudSignalProvider.charOne - keyPart);
                        result[AudSignalProvider.index + 1] = (char) (AudSignalProvider.charTwo - keyPart);
                    } else {
                        AudSignalProvider.moduleOne = AudSignalProvider.charOne / width;
                        AudSignalProvider.keyOne = AudSignalProvider.charOne % width;
                        AudSignalProvider.moduleTwo = AudSignalProvider.charTwo / width;
                        AudSignalProvider.keyTwo = AudSignalProvider.charTwo % width;
                        if (AudSignalProvider.keyOne == AudSignalProvider.keyTwo) {
                            AudSignalProvider.moduleOne = ModMath.getRandomValueBetweenXandY(AudSignalProvider.moduleOne, width, 1, width);
                            AudSignalProvider.moduleTwo = ModMath.getRandomValueBetweenXandY(AudSignalProvider.moduleTwo, width, 1, width);
                            result[AudSignalProvider.index] = alphabet[(AudSignalProvider.moduleOne * width) + AudSignalProvider.keyOne];
                            result[AudSignalProvider.index + 1] = alphabet[(AudSignalProvider.moduleTwo * width) + AudSignalProvider.keyTwo];
                        } else if (AudSignalProvider.moduleOne == AudSignalProvider.moduleTwo) {
                            AudSignalProvider.keyOne = ModMath.getRandomValueBetweenXandY(AudSignalProvider.keyOne, width, 1, width);
                            AudSignalProvider.keyTwo = ModMath.getRandomValueBetweenXandY(AudSignalProvider.keyTwo, width, 1, width);
                            result[AudSignalProvider.index] = alphabet[(AudSignalProvider.moduleOne * width) + AudSignalProvider.keyOne];
                            result[AudSignalProvider.index + 1] = alphabet[(AudSignalProvider.moduleTwo * width) + AudSignalProvider.keyTwo];
                        } else {
                            result[AudSignalProvider.index] = alphabet[(AudSignalProvider.moduleOne * width) + AudSignalProvider.keyTwo];
                            result[AudSignalProvider.index + 1] = alphabet[(AudSignalProvider.moduleTwo * width) + AudSignalProvider.keyOne];
                        }
                    }
                    AudSignalProvider.index += 2;
                }
            }
            str = new String(result);
        }
        return str;
    }
}
