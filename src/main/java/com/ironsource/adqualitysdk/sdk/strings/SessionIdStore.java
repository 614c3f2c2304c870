/*
 * Keeps a session id and reads session-related values from the JSON data of its AdTrackerCore
 * base. The constructor builds a fresh id from a decoded prefix and a random UUID with a decoded
 * substring removed, then attaches the given AdSourceConfig. readSessionId prefers a stored value
 * and falls back to that generated id. readStringFrom looks inside a named section of a nested
 * object. Each key is recovered by a routine that shifts, rotates and can reverse chars.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.StringDecoder;
import com.safedk.android.internal.partials.IronSourceVideoBridge;

import java.util.UUID;

import org.json.JSONObject;

public final class SessionIdStore extends AdTrackerCore {

    private final String sessionId;
    public SessionIdStore(AdSourceConfig adSourceConfig) {
        float first = TypedValue.complexToFloat(0);
        // complexToFloat(0) is 0, so the sign test adds nothing: length is 10 here, and shift
        // below is 4.
        int length = 10 - (first > 0.0F ? 1 : first == 0.0F ? 0 : -1);
        float second = TypedValue.complexToFloat(0);
        int shift = (second > 0.0F ? 1 : second == 0.0F ? 0 : -1) + 4;
        // decoded and interned, the result is not kept
        decrypt(StringDecoder.d(76163), length, true, shift, 176 - (ViewConfiguration.getScrollBarSize() >> 8)).intern();
        // create the session id
        String d2 = StringDecoder.d(21981);
        // Each decode here yields one char, since indexOf on an empty string and getBitsPerPixel
        // for format 0 both return -1, which makes each length 1. The id is that prefix followed
        // by the UUID text with every occurrence of the second decoded char removed.
        sessionId = new StringBuilder().append(decrypt(d2, -TextUtils.indexOf("", '0'), false, 1 - View.MeasureSpec.getMode(0), TextUtils.indexOf("", '0', 0) + 184).intern()).append(UUID.randomUUID().toString().replace(decrypt(d2, -ImageFormat.getBitsPerPixel(0), false, -ImageFormat.getBitsPerPixel(0), 161 - AndroidCharacter.getMirror('0')).intern(), "")).toString();
        attach(adSourceConfig);
    }

    /**
     * When the nested entry is absent or is not an object, falls back to whatever the bridge
     * helper's jsonObjectInit returns.
     */
    private JSONObject loadJsonObject() {
        JSONObject optJSONObject = getData().optJSONObject(decrypt(StringDecoder.d(76163), 11 + android.os.Process.getGidForName(""), true, 4 - TextUtils.indexOf("", ""), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 176).intern());
        JSONObject jsonObjectInit = optJSONObject;
        if (optJSONObject == null) {
            jsonObjectInit = IronSourceVideoBridge.jsonObjectInit();
            return jsonObjectInit;
        }
        return jsonObjectInit;
    }

    public boolean hasSessionId() {
        // has is true for any value stored under the key, including a non-object; in that case
        // loadJsonObject still uses its fallback.
        return getData().has(decrypt(StringDecoder.d(76163), (ViewConfiguration.getLongPressTimeout() >> 16) + 10, true, View.MeasureSpec.getSize(0) + 4, 175 - (byte) KeyEvent.getModifierMetaStateMask()).intern());
    }

    public String readSessionId() {
        // When no session id is stored, optString returns the id generated in the constructor.
        return getData().optString(decrypt(StringDecoder.d(76164), TextUtils.getOffsetAfter("", 0) + 3, false, 3 - (ViewConfiguration.getEdgeSlop() >> 16), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 175).intern(), sessionId);
    }

    public String readStringFrom(String section) {
        JSONObject sectionObject = loadJsonObject().optJSONObject(section);
        if (sectionObject == null) {
            return null;
        }
        // Without a fallback, optString returns an empty string when the section lacks the key,
        // while a missing section returns null, so callers can tell the two cases apart.
        return sectionObject.optString(decrypt(StringDecoder.d(76165), TextUtils.indexOf("", "", 0, 0) + 16, false, 14 - TextUtils.indexOf("", ""), KeyEvent.normalizeMetaState(0) + 175).intern());
    }

private static int offsetKey = 68;
/**
 * Adds offset - offsetKey to each of the first length chars (with offset 176 that is +108). If
 * shift is positive, the array is rotated left by shift places, and it is reversed if reverse is
 * set. For example, abcd with shift 1 becomes bcda, and adcb when reversed. The input needs at
 * least length chars, and shift must not exceed length. CaesarLocks.lock guards the shared static
 * fields.
 */
private static String decrypt(String input, int length, boolean reverse, int shift, int offset) {
char[] originalData = input != null ? input.toCharArray() : null;
synchronized (CaesarLocks.lock) {
char[] tempArray = new char[length];
char[] resultArray;
CaesarLocks.index = 0;
while (CaesarLocks.index < length) {
CaesarLocks.current = originalData[CaesarLocks.index];
tempArray[CaesarLocks.index] = (char) (CaesarLocks.current + offset);
tempArray[CaesarLocks.index] = (char) (tempArray[CaesarLocks.index] - offsetKey);
CaesarLocks.index++;
}
if (shift > 0) {
CaesarLocks.shift = shift;
char[] cache = new char[length];
System.arraycopy(tempArray, 0, cache, 0, length);
System.arraycopy(cache, 0, tempArray, length - CaesarLocks.shift, CaesarLocks.shift);
System.arraycopy(cache, CaesarLocks.shift, tempArray, 0, length - CaesarLocks.shift);
}
if (reverse) {
char[] reversedTempSwap = new char[length];
CaesarLocks.index = 0;
while (CaesarLocks.index < length) {
reversedTempSwap[CaesarLocks.index] = tempArray[(length - CaesarLocks.index) - 1];
CaesarLocks.index++;
}
tempArray = reversedTempSwap;
}
resultArray = tempArray;
String result = new String(resultArray);
return result;
}
}
}
