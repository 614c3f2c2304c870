/*
 * Builds and compares the JSON objects that describe views and their state. Pixel values become
 * density-independent units through density, which starts from the system display metrics and is
 * replaced by init with the given Context's metrics. init also supplies the WindowManager that
 * putScreenSize needs. The put methods write single fields and log JSON errors instead of
 * throwing. appendObject nests child objects under one array key, and areEntriesEqual compares two
 * such trees field by field, recursing into that array.
 */
package com.iab.omid.library.applovin.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import com.StringDecoder;
import com.iab.omid.library.applovin.adsession.OutputDeviceStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.JsonComparisons;

public class JsonHelper {

    /**
     * Example: 300 px at density 2.0 gives 150.0.
     */
    public static float pixelsToDp(int pixels) {
        return pixels / density;
    }

    /**
     * Shared by every conversion; any conversion done before init uses the system resources'
     * density.
     */
    static float density = Resources.getSystem().getDisplayMetrics().density;
    private static WindowManager windowManager;

    /**
     * The same four keys that createDimensionsJson writes; areDimensionsEqual compares exactly
     * these.
     */
    private static String[] dimensionKeys = {StringDecoder.decode(43), StringDecoder.decode(44), StringDecoder.decode(593), StringDecoder.decode(594)};
    public static class ScreenSize {
        final float width;
        final float height;

        public ScreenSize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Without a WindowManager from init, both sides stay 0. getRealSize reports the full display
     * size in pixels, including areas used by system bars.
     */
    private static ScreenSize getScreenSize(JSONObject object) {
        float width = 0;
        float height = 0;

        if (windowManager != null) {
            Point point = new Point(0, 0);
            windowManager.getDefaultDisplay().getRealSize(point);
            width = pixelsToDp(point.x);
            height = pixelsToDp(point.y);
        }

        return new ScreenSize(width, height);
    }

    public static JSONObject createDimensionsJson(int x, int y, int width, int height) {
        JSONObject dimensions = new JSONObject();

        try {
            dimensions.put(StringDecoder.decode(43), pixelsToDp(x));
            dimensions.put(StringDecoder.decode(44), pixelsToDp(y));
            dimensions.put(StringDecoder.decode(593), pixelsToDp(width));
            dimensions.put(StringDecoder.decode(594), pixelsToDp(height));
        } catch (JSONException e) {
            OmidLogger.logError(StringDecoder.decode(11312), e);
        }

        return dimensions;
    }

    public static void init(Context context) {
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
            windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(2042));
        }
    }

    public static void putDeviceStatus(JSONObject obj, OutputDeviceStatus deviceStatus) {
        // Stores true only when the status is NOT_DETECTED; UNKNOWN and every other value store
        // false.
        boolean headphonesPlugged = isNotDetected(deviceStatus);

        try {
            obj.put(StringDecoder.decode(11313), headphonesPlugged);
        } catch (JSONException e) {
            OmidLogger.logError(StringDecoder.decode(11314), e);
        }
    }

    /**
     * The reasons array keeps the order given by state.b(); the next three fields come from the
     * d(), b() and a() methods of state.a().
     */
    public static void putWalkingState(JSONObject obj, com.iab.omid.library.applovin.walking.a_2.a_3 state) {
        com.iab.omid.library.applovin.internal.e currentWalkingState = state.a();
        JSONArray reasons = new JSONArray();

        for (String reason : state.b()) {
            reasons.put(reason);
        }

        try {
            obj.put(StringDecoder.decode(11315), reasons);
            obj.put(StringDecoder.decode(11316), currentWalkingState.d());
            obj.put(StringDecoder.decode(11317), currentWalkingState.b());
            obj.put(StringDecoder.decode(11318), currentWalkingState.a());
        } catch (JSONException e) {
            OmidLogger.logError(StringDecoder.decode(11319), e);
        }
    }

    public static void putFlag(JSONObject obj, Boolean bFlag) {
        try {
            obj.put(StringDecoder.decode(11320), bFlag);
        } catch (JSONException e) {
            OmidLogger.logError(StringDecoder.decode(11321), e);
        }
    }

    public static void putString(JSONObject obj, String string) {
        try {
            obj.put(StringDecoder.decode(11322), string);
        } catch (JSONException e) {
            OmidLogger.logError(StringDecoder.decode(11323), e);
        }
    }

    /**
     * Unlike the other put methods, this one also catches NullPointerException and names the key
     * in the log message.
     */
    public static void putValue(JSONObject obj, String key, Object value) {
        try {
            obj.put(key, value);
        } catch (NullPointerException | JSONException e) {
            OmidLogger.logError(new StringBuilder(StringDecoder.decode(11324)).append(key).append(StringDecoder.decode(824)).toString(), e);
        }
    }

    /**
     * Creates the array on first use, so the key is absent until a child is added. Later children
     * are appended in call order, which areObstructionsEqual relies on when it compares by index.
     */
    public static void appendObject(JSONObject container, JSONObject obj) {
        try {
            JSONArray obstructions = container.optJSONArray(StringDecoder.decode(11325));
            if (obstructions == null) {
                obstructions = new JSONArray();

                container.put(StringDecoder.decode(11325), obstructions);
            }

            obstructions.put(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean isNotDetected(OutputDeviceStatus deviceStatus) {
        switch (deviceStatus) {
            case NOT_DETECTED:
                return true;
            default:
                return false;
        }
    }

    private static boolean arraysSameLength(JSONArray array1, JSONArray array2) {
        boolean equalLengths = true;

        // Two null arrays count as equal length; one null and one present array, even an empty
        // one, do not.
        if ((array1 == null) && (array2 == null)) return equalLengths;
        if ((array1 == null) || (array2 == null)) {
            equalLengths = false;
        } else if (array1.length() != array2.length()) {
            equalLengths = false;
        }

        return equalLengths;
    }

    public static void putScreenSize(JSONObject contextObject) {
        ScreenSize size = getScreenSize(contextObject);

        try {
            contextObject.put(StringDecoder.decode(593), size.width);
            contextObject.put(StringDecoder.decode(594), size.height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putTrueFlag(JSONObject obj, Boolean bFlag) {
        // bFlag is unboxed, so null throws NullPointerException; false writes nothing and leaves
        // the key absent.
        if (bFlag) {
            try {
                obj.put(StringDecoder.decode(11326), bFlag);
            } catch (JSONException e) {
                OmidLogger.logError(StringDecoder.decode(11327), e);
            }
        }
    }

    public static void putText(JSONObject parentObj, String text) {
        try {
            parentObj.put(StringDecoder.decode(11328), text);
        } catch (JSONException e) {
            OmidLogger.logError(StringDecoder.decode(11329), e);
        }
    }

    private static boolean areObstructionsEqual(JSONObject first, JSONObject second) {
        JSONArray obstructions1 = first.optJSONArray(StringDecoder.decode(11325));
        JSONArray obstructions2 = second.optJSONArray(StringDecoder.decode(11325));

        // Two absent arrays count as equal. The length check then rejects one absent and one
        // present array, so both are non-null inside the loop.
        if ((obstructions1 == null) && (obstructions2 == null)) return true;
        if (!arraysSameLength(obstructions1, obstructions2)) return false;

        for (int i = 0; i < obstructions1.length(); i ++) {
            if (!areEntriesEqual(obstructions1.optJSONObject(i), obstructions2.optJSONObject(i))) {
                return false;
            }
        }

        return true;
    }

    private static boolean areReasonsEqual(JSONObject first, JSONObject second) {
        JSONArray reasons1 = first.optJSONArray(StringDecoder.decode(11315));
        JSONArray reasons2 = second.optJSONArray(StringDecoder.decode(11315));

        if ((reasons1 == null) && (reasons2 == null)) return true;
        if (!arraysSameLength(reasons1, reasons2)) return false;

        for (int i = 0; i < reasons1.length(); i ++) {
            // The "" default makes a missing entry compare equal to an empty string entry.
            if (!reasons1.optString(i, "").equals(reasons2.optString(i, ""))) {
                return false;
            }
        }

        return true;
    }

    private static boolean isSameFlag(JSONObject first, JSONObject second) {
        // first's value is read with optBoolean, so a missing key counts as false before it is
        // compared against second.
        return JsonComparisons.isFlagEqual(second, StringDecoder.decode(11320), first.optBoolean(StringDecoder.decode(11320)));
    }

    private static boolean isSameDeviceStatus(JSONObject first, JSONObject second) {
        return JsonComparisons.isFlagEqual(second, StringDecoder.decode(11313), first.optBoolean(StringDecoder.decode(11313)));
    }

    private static boolean areDimensionsEqual(JSONObject first, JSONObject second) {
        for (String dimensionKey : dimensionKeys) {
            // optDouble yields NaN for a missing key, and NaN never equals anything, so the
            // entries are unequal whenever a dimension is missing, even from both objects.
            if (first.optDouble(dimensionKey) != second.optDouble(dimensionKey)) {
                return false;
            }
        }

        return true;
    }

    private static boolean isSameString(JSONObject first, JSONObject second) {
        return first.optString(StringDecoder.decode(11322), "").equals(second.optString(StringDecoder.decode(11322), ""));
    }

    /**
     * Checks run in a fixed order and stop at the first mismatch, with the recursive obstruction
     * comparison last; two nulls are equal, and one null against a non-null is not.
     */
    public static boolean areEntriesEqual(JSONObject first, JSONObject second) {
        if ((first == null) && (second == null)) return true;
        if ((first == null) || (second == null)) return false;

        return areDimensionsEqual(first, second) &&
                isSameString(first, second) &&
                isSameDeviceStatus(first, second) &&
                isSameFlag(first, second) &&
                areReasonsEqual(first, second) &&
                areObstructionsEqual(first, second);
    }

}
