/*
 * Builds and compares the JSON objects that describe view geometry and ad state. Pixel values are
 * turned into density-independent units using the density field, which starts from the system
 * resources and is replaced by initDisplay. Each put helper writes one value under a fixed decoded
 * key and logs a JSONException instead of throwing it. areEquivalent compares two such objects
 * field by field and recurses into nested child arrays. Screen size reads as zero until
 * initDisplay supplies the window manager.
 */
package com.iab.omid.library.fyber.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import com.StringDecoder;
import com.iab.omid.library.fyber.adsession.OutputDeviceStatus;
import com.iab.omid.library.fyber.internal.ObstructionEntry;
import com.iab.omid.library.fyber.walking.ViewCache;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.JsonComparisons;

public class JsonUtils2 {
    /**
     * Keys of the four rectangle values, in the same order createRectJson writes them. The last
     * two are also the keys putScreenSize uses.
     */
    private static String[] dimensionKeys = new String[]{StringDecoder.decode(43), StringDecoder.decode(44), StringDecoder.decode(593), StringDecoder.decode(594)};
    /**
     * Package-visible and mutable; initDisplay overwrites it with the context's density.
     */
    static float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Null until initDisplay receives a non-null context.
     */
    private static WindowManager windowManager;

    /**
     * Divides by density without rounding: 300 px at density 2.0 gives 150.0, and at 2.75 gives
     * about 109.09.
     */
    public static float toDp(int n10) {
        float f10 = n10;
        return f10 / density;
    }

    /**
     * getRealSize reports the whole display without subtracting system decorations. Without a
     * window manager the result is 0 by 0.
     */
    private static DisplaySize getScreenSizeDp(JSONObject jSONObject) {
        float f10;
        float f11;
        if (JsonUtils2.windowManager != null) {
            Point point = new Point(0, 0);
            JsonUtils2.windowManager.getDefaultDisplay().getRealSize(point);
            f10 = JsonUtils2.toDp(point.x);
            f11 = JsonUtils2.toDp(point.y);
        } else {
            f10 = 0.0f;
            f11 = 0.0f;
        }
        DisplaySize displaySize = new DisplaySize(f10, f11);
        return displaySize;
    }

    /**
     * Each of the four ints is converted separately: arguments 100, 200, 400, 300 at density 2.0
     * become 50, 100, 200, 150. The returned object is never null; after a failure it holds
     * whatever keys were written before the error.
     */
    public static JSONObject createRectJson(int n10, int n11, int n12, int n13) {
        JSONObject jSONObject = new JSONObject();
        try {
            String string2 = StringDecoder.decode(43);
            float f10 = JsonUtils2.toDp(n10);
            jSONObject.put(string2, f10);
            string2 = StringDecoder.decode(44);
            f10 = JsonUtils2.toDp(n11);
            jSONObject.put(string2, f10);
            string2 = StringDecoder.decode(593);
            f10 = JsonUtils2.toDp(n12);
            jSONObject.put(string2, f10);
            string2 = StringDecoder.decode(594);
            f10 = JsonUtils2.toDp(n13);
            jSONObject.put(string2, f10);
        }
        catch (JSONException jSONException) {
            String string3 = StringDecoder.decode(11312);
            Logger2.logError(string3, jSONException);
        }
        return jSONObject;
    }

    /**
     * A null context leaves both fields unchanged.
     */
    public static void initDisplay(Context context) {
        if (context != null) {
            JsonUtils2.density = context.getResources().getDisplayMetrics().density;
            JsonUtils2.windowManager = (WindowManager)context.getSystemService(StringDecoder.decode(2042));
        }
    }

    /**
     * Unlike putBooleanIfTrue, false is stored too. The value goes through put(String, Object), so
     * a null Boolean removes the key instead of storing anything.
     */
    public static void putBoolean(JSONObject jSONObject, Boolean bl2) {
        String string2 = StringDecoder.decode(11320);
        try {
            jSONObject.put(string2, bl2);
        }
        catch (JSONException jSONException) {
            String string3 = StringDecoder.decode(11321);
            Logger2.logError(string3, jSONException);
        }
    }

    /**
     * Writes only when the value is true, so to an optBoolean reader false and absent look the
     * same. It uses a different key from putBoolean.
     */
    public static void putBooleanIfTrue(JSONObject jSONObject, Boolean bl2) {
        if (bl2) {
            String string2 = StringDecoder.decode(11326);
            try {
                jSONObject.put(string2, bl2);
            }
            catch (JSONException jSONException) {
                String string3 = StringDecoder.decode(11327);
                Logger2.logError(string3, jSONException);
            }
        }
    }

    public static void putDeviceStatus(JSONObject jSONObject, OutputDeviceStatus outputDeviceStatus) {
        // Stores true only for NOT_DETECTED; every other status is stored as false.
        boolean bl2 = JsonUtils2.isNotDetected(outputDeviceStatus);
        try {
            String string2 = StringDecoder.decode(11313);
            jSONObject.put(string2, bl2);
        }
        catch (JSONException jSONException) {
            String string3 = StringDecoder.decode(11314);
            Logger2.logError(string3, jSONException);
        }
    }

    /**
     * Copies the record's ad session ids into a new array in iteration order, then writes the ids,
     * obstruction class, purpose and detail. A failure partway through leaves the keys already
     * written in place.
     */
    public static void putFriendlyObstructions(JSONObject jSONObject, ViewCache.ObstructionRecord obstructionRecord) {
        ObstructionEntry obstructionEntry = obstructionRecord.getObstruction();
        JSONArray jSONArray = new JSONArray();
        Iterator<String> iterator = obstructionRecord.getAdSessionIds().iterator();
        while (iterator.hasNext()) {
            jSONArray.put(iterator.next());
        }
        try {
            jSONObject.put(StringDecoder.decode(11315), jSONArray);
            jSONObject.put(StringDecoder.decode(11316), obstructionEntry.getObstructionClass());
            jSONObject.put(StringDecoder.decode(11317), obstructionEntry.getPurpose());
            jSONObject.put(StringDecoder.decode(11318), obstructionEntry.getDetailedReason());
        }
        catch (JSONException jSONException) {
            String string2 = StringDecoder.decode(11319);
            Logger2.logError(string2, jSONException);
        }
    }

    /**
     * Writes the two screen dimensions in dp under the last two rectangle keys. Without
     * initDisplay, both are 0.
     */
    public static void putScreenSize(JSONObject jSONObject) {
        DisplaySize displaySize = JsonUtils2.getScreenSizeDp(jSONObject);
        try {
            String string2 = StringDecoder.decode(593);
            float f10 = displaySize.width;
            jSONObject.put(string2, f10);
            string2 = StringDecoder.decode(594);
            f10 = displaySize.height;
            jSONObject.put(string2, f10);
        }
        catch (JSONException jSONException) {
            // Failures here go to printStackTrace rather than to Logger2, unlike most writers in
            // this class.
            jSONException.printStackTrace();
        }
    }

    /**
     * Overwrites any earlier value under its fixed key. putStringProperty behaves the same way
     * under a different key.
     */
    public static void putString(JSONObject jSONObject, String string2) {
        String string3 = StringDecoder.decode(11322);
        try {
            jSONObject.put(string3, string2);
        }
        catch (JSONException jSONException) {
            String string4 = StringDecoder.decode(11323);
            Logger2.logError(string4, jSONException);
        }
    }

    public static void putStringProperty(JSONObject jSONObject, String string2) {
        String string3 = StringDecoder.decode(11328);
        try {
            jSONObject.put(string3, string2);
        }
        catch (JSONException jSONException) {
            String string4 = StringDecoder.decode(11329);
            Logger2.logError(string4, jSONException);
        }
    }

    /**
     * Failures, including NullPointerException, are logged with the key in the message rather than
     * thrown. Per JSONObject.put, a null value removes any existing mapping for the key.
     */
    public static void putValue(JSONObject jSONObject, String string2, Object object) {
        try {
            jSONObject.put(string2, object);
        }
        catch (NullPointerException | JSONException exception) {
            StringBuilder stringBuilder = new StringBuilder();
            String string3 = StringDecoder.decode(11324);
            stringBuilder.append(string3);
            stringBuilder.append(string2);
            string2 = StringDecoder.decode(824);
            stringBuilder.append(string2);
            string2 = stringBuilder.toString();
            Logger2.logError(string2, exception);
        }
    }

    /**
     * Creates the child array under its decoded key on first use and then appends, so repeated
     * calls build one array in call order.
     */
    public static void appendJsonArrayItem(JSONObject jSONObject, JSONObject jSONObject2) {
        String string2 = StringDecoder.decode(11325);
        try {
            JSONArray jSONArray = jSONObject.optJSONArray(string2);
            if (jSONArray == null) {
                jSONArray = new JSONArray();
                jSONObject.put(string2, jSONArray);
            }
            jSONArray.put(jSONObject2);
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
    }

    /**
     * The first object's boolean, read with optBoolean (false when the key is missing), is checked
     * against the second object through JsonComparisons.matchesBoolean.
     */
    private static boolean areBooleanFieldsEqual(JSONObject jSONObject, JSONObject jSONObject2) {
        String string2 = StringDecoder.decode(11320);
        boolean bl3 = jSONObject.optBoolean(string2);
        boolean bl4 = JsonComparisons.matchesBoolean(jSONObject2, string2, bl3);
        return bl4;
    }

    /**
     * The same check as areBooleanFieldsEqual, applied to the key putDeviceStatus writes.
     */
    private static boolean areDeviceStatusEqual(JSONObject jSONObject, JSONObject jSONObject2) {
        String string2 = StringDecoder.decode(11313);
        boolean bl3 = jSONObject.optBoolean(string2);
        boolean bl4 = JsonComparisons.matchesBoolean(jSONObject2, string2, bl3);
        return bl4;
    }

    /**
     * A difference of any size in any one of the four dimensions makes the objects unequal. Values
     * are compared as doubles with no tolerance.
     */
    private static boolean areDimensionsEqual(JSONObject jSONObject, JSONObject jSONObject2) {
        for (String string2 : dimensionKeys) {
            double d11 = jSONObject.optDouble(string2);
            double d12 = jSONObject2.optDouble(string2);
            if (d11 != d12) {
                return false;
            }
        }
        return true;
    }

    /**
     * Child arrays are compared position by position with areEquivalent, so order matters and
     * nesting is followed to any depth. After the both-null return, sameLength can only pass when
     * both arrays exist, so the loop never reads a null array.
     */
    private static boolean areJsonArraysEqual(JSONObject jSONObject, JSONObject jSONObject2) {
        String string2 = StringDecoder.decode(11325);
        JSONArray jSONArray = jSONObject.optJSONArray(string2);
        JSONArray jSONArray2 = jSONObject2.optJSONArray(string2);
        if (jSONArray == null && jSONArray2 == null) {
            return true;
        }
        if (!JsonUtils2.sameLength(jSONArray, jSONArray2)) {
            return false;
        }
        for (int n14 = 0; n14 < jSONArray.length(); ++n14) {
            JSONObject object = jSONArray.optJSONObject(n14);
            JSONObject jSONObject3 = jSONArray2.optJSONObject(n14);
            if (!JsonUtils2.areEquivalent(object, jSONObject3)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares the session-id arrays written by putFriendlyObstructions. Element order matters,
     * and an array that is null on one side only fails through sameLength.
     */
    private static boolean areStringArraysEqual(JSONObject jSONObject, JSONObject jSONObject2) {
        String string2 = StringDecoder.decode(11315);
        JSONArray jSONArray = jSONObject.optJSONArray(string2);
        JSONArray jSONArray2 = jSONObject2.optJSONArray(string2);
        if (jSONArray == null && jSONArray2 == null) {
            return true;
        }
        if (!JsonUtils2.sameLength(jSONArray, jSONArray2)) {
            return false;
        }
        for (int n14 = 0; n14 < jSONArray.length(); ++n14) {
            String string3 = jSONArray.optString(n14, "");
            String string4 = jSONArray2.optString(n14, "");
            if (!string3.equals(string4)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A missing value reads as an empty string, so a missing key and an empty string compare as
     * equal.
     */
    private static boolean areStringFieldsEqual(JSONObject jSONObject, JSONObject jSONObject2) {
        String object = StringDecoder.decode(11322);
        String string2 = jSONObject.optString(object, "");
        String string3 = jSONObject2.optString(object, "");
        boolean bl2 = string2.equals(string3);
        return bl2;
    }

    /**
     * Two nulls are equivalent; exactly one null is not. The checks run from the scalar fields to
     * the recursive child-array walk, and a mismatch in an earlier field ends the comparison
     * before any recursion.
     */
    public static boolean areEquivalent(JSONObject jSONObject, JSONObject jSONObject2) {
        if (jSONObject == null && jSONObject2 == null) {
            return true;
        }
        if (jSONObject != null && jSONObject2 != null) {
            return JsonUtils2.areDimensionsEqual(jSONObject, jSONObject2) && JsonUtils2.areStringFieldsEqual(jSONObject, jSONObject2) && JsonUtils2.areDeviceStatusEqual(jSONObject, jSONObject2) && JsonUtils2.areBooleanFieldsEqual(jSONObject, jSONObject2) && JsonUtils2.areStringArraysEqual(jSONObject, jSONObject2) && JsonUtils2.areJsonArraysEqual(jSONObject, jSONObject2);
        }
        return false;
    }

    /**
     * NOT_DETECTED is the only true case. A null status fails in the switch itself before reaching
     * default.
     */
    private static boolean isNotDetected(OutputDeviceStatus outputDeviceStatus) {
        switch (outputDeviceStatus) {
            case NOT_DETECTED:
                return true;
            default:
                return false;
        }
    }

    /**
     * Both null counts as the same length; exactly one null does not.
     */
    private static boolean sameLength(JSONArray jSONArray, JSONArray jSONArray2) {
        if (jSONArray == null && jSONArray2 == null) {
            return true;
        }
        if (jSONArray != null && jSONArray2 != null) {
            return jSONArray.length() == jSONArray2.length();
        }
        return false;
    }

    /**
     * Screen size in dp as width and height, passed from getScreenSizeDp to putScreenSize.
     */
    public static class DisplaySize {
        final float width;
        final float height;

        public DisplaySize(float f10, float f11) {
            this.width = f10;
            this.height = f11;
        }
    }

}
