/*
 * Converts org.json arrays and objects into Java lists and maps, copies and merges JSON objects,
 * builds a four-field JSON record, and shortens long string values in place. List and map
 * conversion go through mapArray and mapJsonValues, which take a reader callback to pull out each
 * item; toList and toStringMap supply readers based on opt and optString. Truncation is recursive:
 * truncateAllValues visits each key, truncateValue dispatches on the value's type, and nested
 * objects or arrays re-enter truncateAllValues or truncateArray. Most methods read and write the
 * two static counters, and decode serializes its work on DecodeState.lock.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.StringDecoder;
import com.safedk.android.internal.partials.IronSourceVideoBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.Signer;

public final class JsonUtils2 {
    // Control-flow counters; their parity selects the trap branches below.
    private static int primaryCounter = 1;
    private static int secondaryCounter;
    /**
     * Subtracted from every table entry that decode reads.
     */
    private static int charShift = 187;
    /**
     * Only consulted when useByteInput is false; with both flags set as shown, decode takes the
     * byte path.
     */
    private static boolean useCharInput = true;
    private static boolean useByteInput = true;
    // Lookup table used by decode().
    private static char[] decodeTable = {'\u0105', '\u010e', '\u010a', '\u0109', '\u0110', '\u012f', '\u0124', '\u0127',
            '\u012e', '\u0100', '\u012d', '\u012a', '\u00db', '\u0131', '\u011c', '\u011f', '\u0129', '\u0122',
            '\u0125', '\u00e9', '\u00e3', '\u0130', '\u011e', '\u0120', '\u00e4', '\u0133', '\u0134', '\u010f',
            '\u0123'};

    /**
     * A null array gives null rather than an empty list; otherwise the elements come back as
     * toList returns them, typed as String.
     */
    public static List<String> toStringList(JSONArray jsonArray) {
        int state = secondaryCounter;
        int next = state + 21;
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        if (jsonArray == null) {
            primaryCounter = (state + 79) % 128;
            return null;
        }
        return toList(jsonArray);
    }

    /**
     * Items for which the reader returns null are dropped by mapArray, so the result can be
     * shorter than the array.
     */
    public static <T> List<T> toList(JSONArray jsonArray) {
        List<T> mapArray = mapArray(jsonArray, new ArrayItemReader<T>() {
            @Override
            public final T readItem(JSONArray array, int index) {
                return (T) array.opt(index);
            }
        });
        int next = secondaryCounter + 113;
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return mapArray;
    }

    /**
     * jsonObject must be non-null; defaultList is returned both when the key is missing and when
     * its value is not an array, since optJSONArray yields null in both cases.
     */
    public static List<String> getStringList(JSONObject jsonObject, String key, List<String> defaultList) {
        primaryCounter = (secondaryCounter + 71) % 128;
        JSONArray array = jsonObject.optJSONArray(key);
        if (array == null) {
            int next = primaryCounter + 39;
            secondaryCounter = next % 128;
            if (next % 2 != 0) {
                int trap = 55 / 0;
            }
            return defaultList;
        }
        return toStringList(array);
    }

    /**
     * Keys named in list are skipped only at this level; nested objects are processed through
     * truncateObjectValues with a null list, so every key inside them is truncated.
     */
    public static void truncateAllValues(JSONObject jsonObject, int maxLength, List<String> list) {
        int next = primaryCounter + 33;
        secondaryCounter = next % 128;
        try {
            if (next % 2 != 0) {
                jsonObject.names();
                throw null;
            }
            JSONArray names = jsonObject.names();
            // An object with no keys has no names array, so there is nothing to do.
            if (names == null) {
                return;
            }
            secondaryCounter = (primaryCounter + 121) % 128;
            for (int index = 0; index < names.length(); index++) {
                secondaryCounter = (primaryCounter + 119) % 128;
                String optString = names.optString(index);
                if (list != null) {
                    secondaryCounter = (primaryCounter + 69) % 128;
                    // Keys in the list are left untouched.
                    if (list.contains(optString)) {
                        continue;
                    }
                }
                // A JSONException here ends the loop and is logged below, leaving earlier keys
                // already truncated and later ones untouched.
                truncateKeyValue(jsonObject, optString, maxLength);
            }
        } catch (JSONException e) {
            AdQualityLogger.logErrorSilently(
                    decode(null, 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), null, StringDecoder.lookup(91901)).intern(),
                    decode(null, 126 - android.os.Process.getGidForName(""), null, StringDecoder.lookup(91902)).intern(), e);
        }
    }

    /**
     * optString turns non-string values into their text form, so numbers and nested JSON come back
     * as strings.
     */
    public static Map<String, String> toStringMap(JSONObject jsonObject) {
        Map<String, String> map = mapJsonValues(jsonObject, new ValueReader<String>() {
            @Override
            public final String readValue(JSONObject object, String key) {
                return object.optString(key, null);
            }
        });
        int next = primaryCounter + 11;
        secondaryCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return map;
    }

    /**
     * A null object yields null; unlike mapArray, null values from the reader are stored, and the
     * HashMap does not keep the object's key order.
     */
    public static <T> Map<String, T> mapJsonValues(JSONObject jsonObject, ValueReader<T> valueReader) {
        if (jsonObject != null) {
            HashMap<String, T> hashMap = new HashMap<>();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                int next = primaryCounter + 71;
                secondaryCounter = next % 128;
                String str = keys.next();
                hashMap.put(str, valueReader.readValue(jsonObject, str));
                if (next % 2 != 0) {
                    throw null;
                }
                secondaryCounter = (primaryCounter + 69) % 128;
            }
            return hashMap;
        }
        return null;
    }

    /**
     * Passing false keeps SdkKeys.STRIPPED_KEY in target if source carries it.
     */
    public static void mergeJsonInto(JSONObject target, JSONObject source) {
        secondaryCounter = (primaryCounter + 3) % 128;
        mergeJson(target, source, false);
        int next = secondaryCounter + 105;
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 83 / 0;
        }
    }

    /**
     * Builds the record from the four arguments when firstLong is zero or more; any negative
     * firstLong ignores all four arguments and writes -1 under each key.
     */
    public static JSONObject createValuesJson(int firstInt, int secondInt, long firstLong, long secondLong) {
        JSONObject object = IronSourceVideoBridge.jsonObjectInit();
        String fourthKey = StringDecoder.lookup(91903);
        String thirdKey = StringDecoder.lookup(91904);
        String secondKey = StringDecoder.lookup(91905);
        String firstKey = StringDecoder.lookup(91788);
        try {
            // For example, firstLong 0 stores the real values, while firstLong -1 falls through to
            // the all -1 record.
            if (firstLong > -1L) {
                secondaryCounter = (primaryCounter + 117) % 128;
                object.put(decode(null, Color.alpha(0) + 127, null, firstKey).intern(), firstInt);
                object.put(decode(null, 127 - ExpandableListView.getPackedPositionType(0L), null, secondKey).intern(), secondInt);
                object.put(decode(null, Color.argb(0, 0, 0, 0) + 127, null, thirdKey).intern(), firstLong);
                object.put(decode(null, 127 - (ViewConfiguration.getFadingEdgeLength() >> 16), null, fourthKey).intern(), secondLong);
                secondaryCounter = (primaryCounter + 15) % 128;
                return object;
            }
            object.put(decode(null, 127 - Color.alpha(0), null, firstKey).intern(), -1);
            object.put(decode(null, 126 - (byte) KeyEvent.getModifierMetaStateMask(), null, secondKey).intern(), -1);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            object.put(decode(null,
                    128 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), null, thirdKey)
                    .intern(), -1);
            object.put(decode(null, (byte) KeyEvent.getModifierMetaStateMask() + 128, null, fourthKey).intern(), -1);
            return object;
        } catch (JSONException e) {
            // On a failed put the object is still returned, holding whatever keys were written
            // before the failure.
            AdQualityLogger.logErrorSilently(
                    decode(null, 127 - (KeyEvent.getMaxKeyCode() >> 16), null, StringDecoder.lookup(91901)).intern(),
                    decode(null, ExpandableListView.getPackedPositionChild(0L) + 128, null, StringDecoder.lookup(91906)).intern(), e);
            return object;
        }
    }

    private static void truncateKeyValue(JSONObject jsonObject, String key, int maxLength) throws JSONException {
        // Nested objects and arrays are shortened in place and yield null, so only string values
        // are written back here.
        String truncateValue = truncateValue(jsonObject.opt(key), maxLength);
        if (truncateValue != null) {
            int next = secondaryCounter + 79;
            primaryCounter = next % 128;
            boolean isEmpty = truncateValue.equals("");
            if (next % 2 == 0) {
                int trap = 25 / 0;
            }
            // Empty strings are stored as null, which removes the key.
            if (isEmpty) {
                primaryCounter = (secondaryCounter + 19) % 128;
                truncateValue = null;
            }
            jsonObject.put(key, truncateValue);
        }
        int exitState = secondaryCounter + 63;
        primaryCounter = exitState % 128;
        if (exitState % 2 == 0) {
            throw null;
        }
    }

    /**
     * Indices are read in order and the list keeps that order; a null array yields null.
     */
    public static <T> List<T> mapArray(JSONArray jsonArray, ArrayItemReader<T> arrayItemReader) {
        if (jsonArray != null) {
            ArrayList<T> arrayList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                int next = secondaryCounter + 83;
                primaryCounter = next % 128;
                T readItem = arrayItemReader.readItem(jsonArray, i);
                if (next % 2 == 0) {
                    int trap = 4 / 0;
                }
                if (readItem == null) {
                    continue;
                }
                primaryCounter = (secondaryCounter + 9) % 128;
                arrayList.add(readItem);
            }
            return arrayList;
        }
        return null;
    }

    public interface ArrayItemReader<T> {
        T readItem(JSONArray jsonArray, int index);
    }

    public interface ValueReader<T> {
        T readValue(JSONObject jsonObject, String key);
    }

    /**
     * Same as copyJsonStripped without removing any key.
     */
    public static JSONObject copyJson(JSONObject jsonObject) {
        int next = primaryCounter + 97;
        secondaryCounter = next % 128;
        return copyJsonStripped(jsonObject, false);
    }

    /**
     * Copies by serializing to a string and parsing it back, so the copy is built from the text
     * form rather than sharing the original's object.
     */
    public static JSONObject copyJsonStripped(JSONObject jsonObject, boolean strip) {
        int next = secondaryCounter + 47;
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        if (jsonObject != null) {
            try {
                JSONObject copy = IronSourceVideoBridge.jsonObjectInit(jsonObject.toString());
                // Only the copy loses SdkKeys.STRIPPED_KEY; the source object is unchanged.
                if (strip) {
                    int stripState = secondaryCounter + 41;
                    primaryCounter = stripState % 128;
                    copy.remove(SdkKeys.STRIPPED_KEY);
                    if (stripState % 2 == 0) {
                        throw null;
                    }
                }
                return copy;
            } catch (JSONException e) {
                // An unparsable copy falls back to an empty object.
            }
        }
        // Reached for a null input or a parse failure, giving a new empty object instead of null.
        return IronSourceVideoBridge.jsonObjectInit();
    }

    /**
     * Copies every key of source into target, replacing same-named keys; nested values are put by
     * reference, so later changes to them show through both objects. A null target or source makes
     * this a no-op.
     */
    public static void mergeJson(JSONObject target, JSONObject source, boolean clear) {
        int next = primaryCounter + 125;
        int state = next % 128;
        secondaryCounter = state;
        if (next % 2 != 0) {
            int trap = 89 / 0;
        }
        if (target == null) {
            return;
        }
        int afterTarget = state + 71;
        primaryCounter = afterTarget % 128;
        if (afterTarget % 2 == 0) {
            int trap = 54 / 0;
        }
        if (source == null) {
            return;
        }
        state += 81;
        primaryCounter = state % 128;
        if (state % 2 == 0) {
            source.keys();
            throw null;
        }
        Iterator<String> localIterator = source.keys();
        while (localIterator.hasNext()) {
            String str = localIterator.next();
            try {
                // A key whose put throws is skipped and the remaining keys still merge.
                target.put(str, source.opt(str));
            } catch (JSONException e) {
                // Values that cannot be copied are skipped.
            }
        }
        // Runs after the merge, so it also removes a STRIPPED_KEY that arrived from source.
        if (clear) {
            primaryCounter = (secondaryCounter + 125) % 128;
            target.remove(SdkKeys.STRIPPED_KEY);
            primaryCounter = (secondaryCounter + 101) % 128;
        }
    }

    // Truncates nested values in place; returns the (possibly shortened) string for string values, else null.
    private static String truncateValue(Object obj, int maxLength) throws JSONException {
        int next = primaryCounter + 13;
        int state = next % 128;
        secondaryCounter = state;
        if (next % 2 != 0) {
            throw null;
        }
        if (obj instanceof JSONObject) {
            truncateObjectValues((JSONObject) obj, maxLength);
        } else if (obj instanceof JSONArray) {
            state += 83;
            primaryCounter = state % 128;
            truncateArray((JSONArray) obj, maxLength);
            if (state % 2 == 0) {
                int trap = 67 / 0;
            }
        } else if (obj instanceof String) {
            String str = (String) obj;
            // With maxLength 5, "abcdefgh" (length 8) keeps "abcde" and is joined with a decoded
            // string by Signer.concat; a string of exactly maxLength characters is returned
            // unchanged.
            if (str.length() > maxLength) {
                StringBuilder builder = new StringBuilder().append(str.substring(0, maxLength));
                return Signer.concat(decode(null, TextUtils.indexOf("", '0', 0, 0) + 128, null, StringDecoder.lookup(91900)), builder);
            }
            secondaryCounter = (primaryCounter + 43) % 128;
            return str;
        }
        return null;
    }

    /**
     * Passes no exclusion list; any JSONException is caught and logged inside truncateAllValues
     * rather than thrown here.
     */
    private static void truncateObjectValues(JSONObject jsonObject, int maxLength) {
        primaryCounter = (secondaryCounter + 21) % 128;
        truncateAllValues(jsonObject, maxLength, null);
        secondaryCounter = (primaryCounter + 29) % 128;
    }

    /**
     * The array is changed in place, one index at a time, through truncateArrayElement.
     */
    private static void truncateArray(JSONArray jsonArray, int maxLength) throws JSONException {
        primaryCounter = (secondaryCounter + 115) % 128;
        for (int index = 0; index < jsonArray.length(); index++) {
            primaryCounter = (secondaryCounter + 59) % 128;
            truncateArrayElement(jsonArray, index, maxLength);
        }
    }

    /**
     * Only string results replace the element at the same index; nested containers were already
     * shortened in place.
     */
    private static void truncateArrayElement(JSONArray jsonArray, int index, int length) throws JSONException {
        int next = primaryCounter + 111;
        secondaryCounter = next % 128;
        String truncateValue = truncateValue(jsonArray.opt(index), length);
        if (next % 2 != 0) {
            int trap = 33 / 0;
        }
        if (truncateValue == null) {
            return;
        }
        jsonArray.put(index, truncateValue);
        secondaryCounter = (primaryCounter + 85) % 128;
    }

    // Decodes an obfuscated string by reading the input backwards through decodeTable.
    private static String decode(String encodedChars, int offset, int[] encodedInts, String encodedBytes) {
        try {
            // The byte path needs encodedBytes to be non-null, which every caller in this class
            // provides while passing null for the other two inputs.
            byte[] bytes = encodedBytes != null ? encodedBytes.getBytes(StringDecoder.lookup(20243)) : null;
            char[] chars = encodedChars != null ? encodedChars.toCharArray() : null;
            String result;
            // DecodeState.index and length are static and shared, so the lock keeps concurrent
            // calls from overwriting each other's position.
            synchronized (DecodeState.lock) {
                char[] table = decodeTable;
                int shift = charShift;
                if (useByteInput) {
                    char[] out = new char[DecodeState.length = bytes.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        int target = DecodeState.index;
                        int last = DecodeState.length - 1;
                        int current = DecodeState.index;
                        // Output position i takes input position length-1-i, so the input is read
                        // in reverse; each input byte plus offset indexes the table, and shift is
                        // subtracted from the entry.
                        out[target] = (char) (table[bytes[last - current] + offset] - shift);
                        DecodeState.index = current + 1;
                    }
                    return new String(out);
                }
                if (useCharInput) {
                    char[] out = new char[DecodeState.length = chars.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        int target = DecodeState.index;
                        int last = DecodeState.length - 1;
                        int current = DecodeState.index;
                        // Same reversed walk as above, except the offset is subtracted from the
                        // char before indexing.
                        out[target] = (char) (table[chars[last - current] - offset] - shift);
                        DecodeState.index = current + 1;
                    }
                    return new String(out);
                }
                char[] out = new char[DecodeState.length = encodedInts.length];
                DecodeState.index = 0;
                while (DecodeState.index < DecodeState.length) {
                    int target = DecodeState.index;
                    int last = DecodeState.length - 1;
                    int current = DecodeState.index;
                    // Same reversed walk over the int input, with the offset subtracted.
                    out[target] = (char) (table[encodedInts[last - current] - offset] - shift);
                    DecodeState.index = current + 1;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, such as an unsupported charset or an index outside the table,
            // propagates unchanged and not wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is unchecked and erased, so a checked exception leaves without being declared;
     * the RuntimeException return type lets callers write throw rethrow(...) so the compiler sees
     * the method end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
