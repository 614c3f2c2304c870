/*
 * Converts pixel values to density-independent units and writes view and device state into
 * JSONObjects under fixed decoded keys. It also compares two such objects field by field. Density
 * and the WindowManager are static state set by a(Context); before that call, density comes from
 * the system resources and the screen size reads as zero. Each writer has a matching comparator
 * keyed on the same string, and h(JSONObject, JSONObject) chains the comparators, recursing into
 * the child objects stored by a(JSONObject, JSONObject).
 */
package com.iab.omid.library.unity3d.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.StringDecoder;
import com.iab.omid.library.unity3d.adsession.OutputDeviceStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.JsonComparisons;

public class c {
    /**
     * The four dimension keys, the same ones a(int,int,int,int) writes; f compares exactly these.
     */
    private static String[] b = new String[] {
            StringDecoder.decode(43),
            StringDecoder.decode(44),
            StringDecoder.decode(593),
            StringDecoder.decode(594)
    };
    /**
     * Display density, read from the system resources when the class loads and replaced by
     * a(Context).
     */
    static float c_3 = Resources.getSystem().getDisplayMetrics().density;
    private static WindowManager a_5;

    public static float a(int index) {
        // Divides a pixel count by the density: 300 px at density 2.0 gives 150.0.
        return (float) index / c_3;
    }

    /**
     * Returns the real display size in density-independent units; for example, 1080 x 1920 px at
     * density 3.0 gives 360 x 640. Both values stay 0 until a(Context) has stored a WindowManager.
     */
    private static b a(JSONObject object) {
        float screenWidth = 0f;
        float screenHeight = 0f;
        if (a_5 != null) {
            Point screenDimensions = new Point(0, 0);
            a_5.getDefaultDisplay().getRealSize(screenDimensions);
            screenWidth = a(screenDimensions.x);
            screenHeight = a(screenDimensions.y);
        }
        return new b(screenWidth, screenHeight);
    }

    /**
     * Each value is converted on its own. If a put fails, the failure is logged and the partly
     * filled object is still returned.
     */
    public static JSONObject a(int posX, int posY, int width, int height) {
        JSONObject dimensions = new JSONObject();
        try {
            dimensions.put(StringDecoder.decode(43), a(posX));
            dimensions.put(StringDecoder.decode(44), a(posY));
            dimensions.put(StringDecoder.decode(593), a(width));
            dimensions.put(StringDecoder.decode(594), a(height));
        } catch (JSONException e) {
            d.a(StringDecoder.decode(11312), e);
        }
        return dimensions;
    }

    /**
     * A null context leaves the previous density and WindowManager in place.
     */
    public static void a(Context context) {
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            c_3 = metrics.density;
            a_5 = (WindowManager) context
                    .getSystemService(StringDecoder.decode(2042));
        }
    }

    /**
     * Stores true only for NOT_DETECTED and false for every other status, under the key that e()
     * compares.
     */
    public static void a(JSONObject object, OutputDeviceStatus status) {
        try {
            object.put(
                    StringDecoder.decode(11313),
                    a(status)
            );
        } catch (JSONException e) {
            d.a(StringDecoder.decode(11314), e);
        }
    }

    /**
     * Copies the snapshot's strings into a new array under the key that c() compares, then adds
     * three values from the snapshot's view. If a put fails, the remaining puts are skipped and
     * the failure is logged.
     */
    public static void a(JSONObject object, com.iab.omid.library.unity3d.walking.a_2.a_3 snapshot) {
        com.iab.omid.library.unity3d.internal.e view = snapshot.a();
        JSONArray entries = new JSONArray();
        for (String entry : snapshot.b()) {
            entries.put(entry);
        }
        try {
            object.put(StringDecoder.decode(11315), entries);
            object.put(StringDecoder.decode(11316), view.d());
            object.put(StringDecoder.decode(11317), view.b());
            object.put(
                    StringDecoder.decode(11318),
                    view.a()
            );
        } catch (JSONException e) {
            d.a(StringDecoder.decode(11319), e);
        }
    }

    public static void a(JSONObject object, Boolean fieldValue) {
        try {
            object.put(StringDecoder.decode(11320), fieldValue);
        } catch (JSONException e) {
            d.a(StringDecoder.decode(11321), e);
        }
    }

    public static void a(JSONObject object, String fieldValue) {
        try {
            object.put(StringDecoder.decode(11322), fieldValue);
        } catch (JSONException e) {
            d.a(StringDecoder.decode(11323), e);
        }
    }

    /**
     * NullPointerException is caught as well, so a failed put is logged with the key in its
     * message instead of being thrown.
     */
    public static void a(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (NullPointerException | JSONException ex) {
            d.a(
                    new StringBuilder(StringDecoder.decode(11324))
                            .append(key)
                            .append(StringDecoder.decode(824))
                            .toString(),
                    ex);
        }
    }

    /**
     * Appends child to the array under the key that b() compares. The array is created and stored
     * on first use, so later calls add to that same array.
     */
    public static void a(JSONObject object, JSONObject child) {
        String arrayKey = StringDecoder.decode(11325);
        try {
            JSONArray childList = object.optJSONArray(arrayKey);
            if (childList == null) {
                childList = new JSONArray();
                object.put(arrayKey, childList);
            }
            childList.put(child);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean a(OutputDeviceStatus status) {
        switch (status) {
            case NOT_DETECTED:
                return true;
            default:
                return false;
        }
    }

    // true when both arrays are null or both have the same length
    private static boolean a(JSONArray arrayA, JSONArray arrayB) {
        JSONArray fasterArray;
        JSONArray longerArray;
        if (arrayA == null && arrayB == null) {
            return true;
        }
        if (arrayA == null || arrayB == null) {
            return false;
        }
        if (arrayA.length() >= arrayB.length()) {
            longerArray = arrayA;
            fasterArray = arrayB;
        } else {
            longerArray = arrayB;
            fasterArray = arrayA;
        }
        // Only the lengths are checked here; element contents are compared by the callers.
        if (longerArray.length() != fasterArray.length()) {
            return false;
        }
        return true;
    }

    /**
     * Overwrites the third and fourth dimension keys with the screen size, replacing any width and
     * height that a(int,int,int,int) wrote earlier.
     */
    public static void b(JSONObject object) {
        b size = a(object);
        try {
            object.put(StringDecoder.decode(593), size.a);
            object.put(StringDecoder.decode(594), size.b);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * h does not compare this key, so a difference in this field does not make two objects
     * unequal.
     */
    public static void b(JSONObject object, String value) {
        try {
            object.put(StringDecoder.decode(11328), value);
        } catch (JSONException e) {
            d.a(StringDecoder.decode(11329), e);
        }
    }

    /**
     * Both arrays absent counts as equal, while one absent or a length difference counts as
     * unequal; this is also what keeps arrayB non-null and long enough inside the loop. Children
     * are compared pairwise with h, so the check recurses through nested children. Entries that
     * are not objects read as null, and two nulls compare equal.
     */
    private static boolean b(JSONObject objectA, JSONObject objectB) {
        String arrayKey = StringDecoder.decode(11325);
        JSONArray arrayA = objectA.optJSONArray(arrayKey);
        JSONArray arrayB = objectB.optJSONArray(arrayKey);
        if (arrayA == null && arrayB == null) {
            return true;
        }
        if (!a(arrayA, arrayB)) {
            return false;
        }
        for (int i = 0; i < arrayA.length(); i++) {
            JSONObject nestedA = arrayA.optJSONObject(i);
            JSONObject nestedB = arrayB.optJSONObject(i);
            if (!h(nestedA, nestedB)) {
                return false;
            }
        }
        return true;
    }

    private static boolean c(JSONObject objectA, JSONObject objectB) {
        String stringsKey = StringDecoder.decode(11315);
        JSONArray arrayA = objectA.optJSONArray(stringsKey);
        JSONArray arrayB = objectB.optJSONArray(stringsKey);
        if (arrayA == null && arrayB == null) {
            return true;
        }
        if (!a(arrayA, arrayB)) {
            return false;
        }
        for (int i = 0; i < arrayA.length(); i++) {
            // Missing entries read as empty strings.
            String valueA = arrayA.optString(i, "");
            String valueB = arrayB.optString(i, "");
            if (!valueA.equals(valueB)) {
                return false;
            }
        }
        return true;
    }

    private static boolean d(JSONObject objectA, JSONObject objectB) {
        String booleanKey = StringDecoder.decode(11320);
        // A value that is missing or cannot be coerced to a boolean reads as false. The comparison
        // itself is delegated to JsonComparisons, given objectB, the key and objectA's value.
        boolean valueA = objectA.optBoolean(booleanKey);
        return JsonComparisons.optBooleanEquals(
                objectB,
                booleanKey,
                valueA
        );
    }

    private static boolean e(JSONObject objectA, JSONObject objectB) {
        String statusKey = StringDecoder.decode(11313);
        boolean valueA = objectA.optBoolean(statusKey);
        return JsonComparisons.optBooleanEquals(
                objectB,
                statusKey,
                valueA
        );
    }

    private static boolean f(JSONObject dimensionsA, JSONObject dimensionsB) {
        for (String key : b) {
            // optDouble returns NaN for a missing or non-numeric value, and NaN never equals
            // itself. So an object lacking any of the four keys is never equal under f, even to an
            // identical copy.
            double value = dimensionsA.optDouble(key);
            double otherVal = dimensionsB.optDouble(key);
            if (value != otherVal) {
                return false;
            }
        }
        return true;
    }

    private static boolean g(JSONObject objectA, JSONObject objectB) {
        String stringKey = StringDecoder.decode(11322);
        // An absent key reads as an empty string, so absence on both sides counts as equal.
        String valueA = objectA.optString(stringKey, "");
        String valueB = objectB.optString(stringKey, "");
        return valueA.equals(valueB);
    }

    /**
     * Null on both sides is equal and null on one side is not. Otherwise the scalar checks
     * (dimensions, string field, output status, boolean field) run before the array checks. Since
     * && stops at the first mismatch, the recursive child comparison runs only when everything
     * else matches.
     */
    public static boolean h(JSONObject objectA, JSONObject objectB) {
        if (objectA == null && objectB == null) {
            return true;
        }
        if (objectA == null || objectB == null) {
            return false;
        }
        return f(objectA, objectB)
                && g(objectA, objectB)
                && e(objectA, objectB)
                && d(objectA, objectB)
                && c(objectA, objectB)
                && b(objectA, objectB);
    }

    /**
     * Holds a width in a and a height in b, both in density-independent units; a(JSONObject)
     * produces it and b(JSONObject) reads it.
     */
    public static class b {
        final float a;
        final float b;

        public b(float width, float height) {
            this.a = width;
            this.b = height;
        }
    }
}
