/*
 * Turns an ISAdQualitySegment into a JSON object and passes it to an EventSink under an event name
 * decoded at run time. The segment's custom data seeds the object. Each standard field is then
 * added under a decoded key only when it differs from its unset marker. Key and event names come
 * from a routine that undoes sixteen rounds on each pair of chars.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.StringDecoder;
import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;

import org.json.JSONException;
import org.json.JSONObject;

public final class SegmentReporter {
    private final EventSink store;

    public SegmentReporter(EventSink eventStore) {
        store = eventStore;
    }

    /**
     * Each call builds a new JSON object, so segments reported one after another share no state.
     */
    public final void report(ISAdQualitySegment segment) {
        String encoded = StringDecoder.d(76157);
        store.send(decrypt(encoded, (KeyEvent.getMaxKeyCode() >> 16) + 11).intern(), buildJson(segment));
    }

    // get user data as json
    private static JSONObject buildJson(ISAdQualitySegment segment) {
        // create a new json
        JSONObject data = new JSONObject(segment.getCustomData());
        // Custom data goes in first, so a standard field added below replaces any custom entry
        // whose key decodes to the same name. A JSONException, such as one from a non-finite
        // purchases total, skips the remaining puts, but the partly filled object is still
        // returned.
        try {
            // XOR with true negates the emptiness test, so null and empty names are skipped;
            // gender below works the same way.
            if (TextUtils.isEmpty(segment.getName()) ^ true) {
                data.put(decrypt(StringDecoder.d(76150), TextUtils.indexOf("", "", 0) + 4).intern(), segment.getName());
            }
            // -1 marks an unset age. Level uses the same marker, and the purchases total uses
            // -1.0.
            if (segment.getAge() != -1)
                data.put(decrypt(StringDecoder.d(76151), 4 - Color.blue(0)).intern(), segment.getAge());

            if (TextUtils.isEmpty(segment.getGender()) ^ true) {
                data.put(decrypt(StringDecoder.d(76152), 4 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), segment.getGender());
            }

            if (segment.getLevel() != -1) {
                data.put(decrypt(StringDecoder.d(76153), View.MeasureSpec.getMode(0) + 4).intern(), segment.getLevel());
            }

            // only if this information was provided
            if (segment.getIsPaying() != null) {
                // A null paying holder means the value was not provided; otherwise its wrapped
                // value is stored.
                data.put(decrypt(StringDecoder.d(76154), View.resolveSize(0, 0) + 4).intern(), segment.getIsPaying().get());
            }

            if (segment.getInAppPurchasesTotal() != -1d) {
                data.put(decrypt(StringDecoder.d(76155), 5 - KeyEvent.getDeadChar(0, 0)).intern(), segment.getInAppPurchasesTotal());
            }

            // Zero marks an unset creation date.
            if (segment.getUserCreationDate() != 0) {
                data.put(decrypt(StringDecoder.d(76156), 4 - ExpandableListView.getPackedPositionGroup(0)).intern(), segment.getUserCreationDate());
            }
        } catch (JSONException ignored) {
        }
        return data;
    }

private static char keyA = 33181;
private static char keyB = 65501;
private static char keyC = 5973;
private static char keyD = 9795;
/**
 * Decodes two chars at a time. Each pair goes through sixteen rounds that subtract shift-and-XOR
 * mixes of the four static keys, with sum starting at 58224. The first outputLength chars are then
 * kept. The input must have an even length, or reading idx0 + 1 overruns the array, and
 * outputLength must not exceed that length. DecryptState.lock guards the shared static index.
 */
private static String decrypt(String input, int outputLength) {
char[] encrypted = input != null ? input.toCharArray() : null;
synchronized (DecryptState.lock) {
char[] decrypted = new char[encrypted.length];
DecryptState.index = 0;
char[] chars = new char[2];
while (DecryptState.index < encrypted.length) {
int idx0 = DecryptState.index;
chars[0] = encrypted[idx0];
chars[1] = encrypted[idx0 + 1];
int sum = 58224;
for (int round = 0; round < 16; round++) {
int pair1 = chars[1];
int pair0 = chars[0];
chars[1] = (char) (pair1 - (((pair0 << 4) + keyA) ^ (sum + pair0) ^ ((pair0 >>> 5) + keyD)));
chars[0] = (char) (pair0 - (((chars[1] << 4) + keyC) ^ (sum + chars[1]) ^ ((chars[1] >>> 5) + keyB)));
// After sixteen rounds sum has dropped by 648048 to -589824. It is reset for each pair, and the
// char casts keep only the low 16 bits of each result.
sum -= 40503;
}
int idx1 = DecryptState.index;
decrypted[idx1] = chars[0];
decrypted[idx1 + 1] = chars[1];
DecryptState.index = idx1 + 2;
}
String result = new String(decrypted, 0, outputLength);
return result;
}
}
}
