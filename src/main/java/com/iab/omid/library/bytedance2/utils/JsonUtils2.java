/*
 * Helpers for building and comparing the JSON objects that describe view geometry and session
 * state. Pixels are converted to density-independent units using a density read from system
 * resources at class load, which init replaces with the given context's value. init also fetches
 * the window manager that getScreenSize needs; before init, the screen size is reported as 0 by 0.
 * Each put method writes one field under a decoded key and logs JSONException instead of throwing.
 * areJsonEqual compares two such objects field by field and recurses into their child arrays.
 */
package com.iab.omid.library.bytedance2.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import com.StringDecoder;
import com.iab.omid.library.bytedance2.adsession.OutputDeviceStatus;
import com.iab.omid.library.bytedance2.internal.FriendlyObstruction;
import com.iab.omid.library.bytedance2.walking.AdSessionWalker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.JsonComparisons;

public class JsonUtils2 {

    /**
     * Set only by init and null until then, in which case getScreenSize reports zeros.
     */
    private static WindowManager windowManager = null;

    /**
     * Keys of the four geometry fields written by rectToJson and compared numerically by
     * hasEqualNumbers.
     */
    private static String[] keyNames = new String[]{
            StringDecoder.decode(43), StringDecoder.decode(44), StringDecoder.decode(593), StringDecoder.decode(594)
    };

    /**
     * Pixels per dip; package-visible and overwritten by init when a context is given.
     */
    static float pixelDensity = Resources.getSystem().getDisplayMetrics().density;

    public static float pxToDip(int px) {
        // Example: 300 px at density 2.0 gives 150.0 dips.
        return px / pixelDensity;
    }

    private static DisplaySize getScreenSize(JSONObject obstructions) {
        float realWidth = 0;
        float realHeight = 0;

        if (windowManager != null) {
            Point point = new Point(0, 0);
            // getRealSize reports the full display in pixels without subtracting system
            // decorations; both sides are then converted to dips.
            windowManager.getDefaultDisplay().getRealSize(point);
            realWidth = pxToDip(point.x);
            realHeight = pxToDip(point.y);
        }
        DisplaySize size = new DisplaySize(realWidth, realHeight);

        return size;
    }

    public static JSONObject rectToJson(int x, int y, int width, int height) {
        JSONObject rect = new JSONObject();
        try {
            // Each value is converted to dips before it is stored. For example, x=100 at density
            // 2.5 becomes 40.0.
            rect.put(StringDecoder.decode(43), pxToDip(x));
            rect.put(StringDecoder.decode(44), pxToDip(y));
            rect.put(StringDecoder.decode(593), pxToDip(width));
            rect.put(StringDecoder.decode(594), pxToDip(height));
        } catch (JSONException e) {
            Logger2.logError(StringDecoder.decode(11312), e);
        }
        return rect;
    }

    public static void init(Context context) {
        if (context != null) {
            pixelDensity = context.getResources().getDisplayMetrics().density;
            windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(2042));
        }
    }

    public static void putOutputDeviceStatus(JSONObject obj, OutputDeviceStatus status) {
        // Only NOT_DETECTED maps to true; every other status is written as false.
        boolean notDetected = isNotDetected(status);

        try {
            obj.put(StringDecoder.decode(11313), notDetected);
        } catch (JSONException e) {
            Logger2.logError(StringDecoder.decode(11314), e);
        }
    }

    public static void putSessionSnapshot(JSONObject obj, AdSessionWalker.SessionSnapshot sessionSnapshot) {
        FriendlyObstruction obstruction = sessionSnapshot.getObstruction();
        JSONArray stringJSONArray = new JSONArray();

        // The ids keep the snapshot's iteration order.
        for (String id : sessionSnapshot.getIds()) {
            stringJSONArray.put(id);
        }

        try {
            obj.put(StringDecoder.decode(11315), stringJSONArray);
            // The snapshot must carry a non-null obstruction; otherwise a NullPointerException
            // leaves this method, since only JSONException is caught.
            obj.put(StringDecoder.decode(11316), obstruction.getPurpose());
            obj.put(StringDecoder.decode(11317), obstruction.getReason());
            obj.put(StringDecoder.decode(11318), obstruction.getDescription());
        } catch (JSONException e) {
            Logger2.logError(StringDecoder.decode(11319), e);
        }
    }

    public static void putFlag(JSONObject obj, Boolean flag) {
        try {
            obj.put(StringDecoder.decode(11320), flag);
        } catch (JSONException e) {
            Logger2.logError(StringDecoder.decode(11321), e);
        }
    }

    public static void putString(JSONObject obj, String string) {
        try {
            obj.put(StringDecoder.decode(11322), string);
        } catch (JSONException e) {
            Logger2.logError(StringDecoder.decode(11323), e);
        }
    }

    public static void putValue(JSONObject obj, String key, Object value) {
        try {
            obj.put(key, value);
        } catch (NullPointerException | JSONException e) {
            String errorString = StringDecoder.decode(11324) + key + StringDecoder.decode(824);
            Logger2.logError(errorString, e);
        }
    }

    public static void addToArray(JSONObject obj, JSONObject elt) {
        JSONArray array;
        String keyName = StringDecoder.decode(11325);
        try {
            // Creates and attaches the array on first use, so repeated calls append to the same
            // child array in call order.
            if ((array = obj.optJSONArray(keyName)) == null) {
                array = new JSONArray();
                obj.put(keyName, array);
            }
            array.put(elt);
        } catch (JSONException e) {
            // Swallow.
        }
    }

    private static boolean isNotDetected(OutputDeviceStatus status) {
        switch (status) {
            case NOT_DETECTED:
                return true;
            default:
                return false;
        }
    }

    private static boolean hasSameLength(JSONArray arrayOne, JSONArray arrayTwo) {
        // Two nulls count as equal, while exactly one null counts as different.
        if (arrayOne == null && arrayTwo == null) return true;
        return (arrayOne != null && arrayTwo != null) && arrayOne.length() == arrayTwo.length();
    }

    public static void putScreenSize(JSONObject obstructions) {
        DisplaySize size = getScreenSize(obstructions);
        try {
            // Width and height are in dips from getScreenSize, and both are 0 when init has not
            // supplied a window manager.
            obstructions.put(StringDecoder.decode(593), size.width);
            obstructions.put(StringDecoder.decode(594), size.height);
        } catch (JSONException e) {
            // Swallow.
        }
    }

    public static void putTag(JSONObject obj, String tag) {
        try {
            obj.put(StringDecoder.decode(11328), tag);
        } catch (JSONException e) {
            Logger2.logError(StringDecoder.decode(11329), e);
        }
    }

    private static boolean hasEqualObjectArrays(JSONObject left, JSONObject right) {
        JSONArray leftArray;
        JSONArray rightArray;
        String keyName = StringDecoder.decode(11325);
        leftArray = left.optJSONArray(keyName);
        rightArray = right.optJSONArray(keyName);
        // Missing on both sides counts as equal. Missing on one side fails through hasSameLength,
        // which also keeps the loop below from reading a null array.
        if (leftArray == null && rightArray == null) return true;
        if (!hasSameLength(leftArray, rightArray)) return false;

        for (int arrayIndex = 0; arrayIndex < leftArray.length(); arrayIndex++) {
            JSONObject leftArrayValue = leftArray.optJSONObject(arrayIndex);
            JSONObject rightArrayValue = rightArray.optJSONObject(arrayIndex);
            // Elements are compared recursively with areJsonEqual. A non-object element reads as
            // null, so two non-object elements at the same index compare as equal.
            if (!areJsonEqual(leftArrayValue, rightArrayValue)) return false;
        }
        return true;
    }

    private static boolean hasEqualStringArrays(JSONObject left, JSONObject right) {
        JSONArray leftArray;
        JSONArray rightArray;
        String keyName = StringDecoder.decode(11315);
        leftArray = left.optJSONArray(keyName);
        rightArray = right.optJSONArray(keyName);
        if (leftArray == null && rightArray == null) return true;
        if (!hasSameLength(leftArray, rightArray)) return false;

        for (int arrayIndex = 0; arrayIndex < leftArray.length(); arrayIndex++) {
            // Missing or null entries read as empty strings, so they equal an explicit empty
            // string.
            String leftArrayValue = leftArray.optString(arrayIndex, "");
            String rightArrayValue = rightArray.optString(arrayIndex, "");
            if (!leftArrayValue.equals(rightArrayValue)) return false;
        }
        return true;
    }

    private static boolean hasEqualFlag(JSONObject left, JSONObject right) {
        String keyName = StringDecoder.decode(11320);
        // The left value defaults to false when it is absent, and the comparison with the right
        // object is delegated to JsonComparisons.
        return JsonComparisons.matchesBoolean(right, keyName, left.optBoolean(keyName));
    }

    private static boolean hasEqualOutputDevice(JSONObject left, JSONObject right) {
        String keyName = StringDecoder.decode(11313);
        return JsonComparisons.matchesBoolean(right, keyName, left.optBoolean(keyName));
    }

    private static boolean hasEqualNumbers(JSONObject left, JSONObject right) {
        for (String keyName : keyNames) {
            // Compares the four geometry keys as doubles using exact equality.
            if (left.optDouble(keyName) != right.optDouble(keyName)) return false;
        }
        return true;
    }

    private static boolean hasEqualString(JSONObject left, JSONObject right) {
        String keyName = StringDecoder.decode(11322);
        // A missing string on one side equals an empty string on the other.
        return left.optString(keyName, "").equals(right.optString(keyName, ""));
    }

    public static boolean areJsonEqual(JSONObject left, JSONObject right) {
        if (left == null && right == null) return true;
        if (left == null || right == null) return false;

        // The checks stop at the first mismatch, and the recursive child-array comparison runs
        // last.
        return hasEqualNumbers(left, right) &&
                hasEqualString(left, right) &&
                hasEqualOutputDevice(left, right) &&
                hasEqualFlag(left, right) &&
                hasEqualStringArrays(left, right) &&
                hasEqualObjectArrays(left, right);
    }

    /**
     * Screen size in dips, as built by getScreenSize.
     */
    public static class DisplaySize {
        final float width;
        final float height;

        public DisplaySize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }
}
