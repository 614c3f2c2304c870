/*
 * Writes view-tree snapshot fields into JSONObjects and compares two such snapshots. Pixel values
 * become density-independent units through the static density. The class initializer takes that
 * density from system resources, and initDisplay replaces it with the context's value and stores
 * the WindowManager used for screen size. The put methods write fixed decoded keys and log
 * failures instead of throwing. areJsonObjectsEqual checks dimensions, a string value, two boolean
 * flags and a string array, then recurses into children, stopping at the first mismatch.
 */
package com.iab.omid.library.vungle.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import com.StringDecoder;
import com.iab.omid.library.vungle.adsession.OutputDeviceStatus;
import com.iab.omid.library.vungle.internal.FriendlyObstruction;
import com.iab.omid.library.vungle.walking.TreeWalker.TreeWalkerResult;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.JsonComparisons;

@SuppressWarnings({"WeakerAccess", "UnnecessaryLocalVariable"})
public class JsonHelper
{
    // Device density
    static float density;
    // Stays null until initDisplay gets a non-null context; getScreenSize then reports 0 by 0.
    private static WindowManager windowManager;
    // The four keys buildDimensionsJson writes; areDimensionsEqual checks them in this order.
    private static String[] dimensionKeys = new String[]{StringDecoder.decode(43), StringDecoder.decode(44), StringDecoder.decode(593), StringDecoder.decode(594)};

    static {
        // System-resource density, so pxToDp works before initDisplay runs.
        density = Resources.getSystem().getDisplayMetrics().density;
    }

    // A null context leaves both density and windowManager unchanged.
    public static void initDisplay(Context context)
    {
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
            windowManager = (WindowManager)context.getSystemService(StringDecoder.decode(2042));
        }
    }

    // Writes the flag that isDeviceStatusEqual compares.
    public static void putDeviceStatus(JSONObject jsonObject, OutputDeviceStatus deviceStatus)
    {
        boolean notDetected = isNotDetected(deviceStatus);

        try {
            jsonObject.put(StringDecoder.decode(11313), notDetected);
        } catch (JSONException ex) {
            Logger2.logError(StringDecoder.decode(11314), ex);
        }
    }

    // Writes the categories array under the key areStringArraysEqual compares, plus the
    // obstruction's class name, purpose and detailed reason. All four puts share one try block, so
    // a JSONException skips any remaining fields. A null detailed reason leaves its key absent,
    // because JSONObject.put with a null value removes the name.
    public static void putWalkerResult(JSONObject jsonObject, TreeWalkerResult walkerResult)
    {
        FriendlyObstruction obstruction = walkerResult.getObstruction();

        JSONArray categoriesArray = new JSONArray();

        Iterator<String> categories = walkerResult.getCategories().iterator();

        while (categories.hasNext()) {
            categoriesArray.put(categories.next());
        }

        try {
            jsonObject.put(StringDecoder.decode(11315), categoriesArray);
            jsonObject.put(StringDecoder.decode(11316), obstruction.getObstructionClassName());
            jsonObject.put(StringDecoder.decode(11317), obstruction.getPurpose());
            jsonObject.put(StringDecoder.decode(11318), obstruction.getDetailedReason());
        } catch (JSONException ex) {
            Logger2.logError(StringDecoder.decode(11319), ex);
        }
    }

    // Writes the flag that isBooleanEqual compares.
    public static void putBooleanValue(JSONObject jsonObject, Boolean value)
    {
        try {
            jsonObject.put(StringDecoder.decode(11320), value);
        } catch (JSONException ex) {
            Logger2.logError(StringDecoder.decode(11321), ex);
        }
    }

    // Writes the string that isStringValueEqual compares. A null value leaves the key absent,
    // which that comparison treats the same as an empty string.
    public static void putStringValue(JSONObject jsonObject, String value)
    {
        try {
            jsonObject.put(StringDecoder.decode(11322), value);
        } catch (JSONException ex) {
            Logger2.logError(StringDecoder.decode(11323), ex);
        }
    }

    public static void putValue(JSONObject jsonObject, String name, Object value)
    {
        try {
            jsonObject.put(name, value);
        } catch (NullPointerException | JSONException ex) {
            Logger2.logError(new StringBuilder(StringDecoder.decode(11324)).append(name).append(StringDecoder.decode(824)).toString(), ex);
        }
    }

    // Each value goes through pxToDp. With density 2.0, (10, 20, 300, 250) is stored as 5.0, 10.0,
    // 150.0 and 125.0.
    public static JSONObject buildDimensionsJson(int x, int y, int w, int h)
    {
        float xDp = pxToDp(x);
        float yDp = pxToDp(y);
        float wDp = pxToDp(w);
        float hDp = pxToDp(h);

        JSONObject dimensionsJson = new JSONObject();
        try {
            dimensionsJson.put(StringDecoder.decode(43), xDp);
            dimensionsJson.put(StringDecoder.decode(44), yDp);
            dimensionsJson.put(StringDecoder.decode(593), wDp);
            dimensionsJson.put(StringDecoder.decode(594), hDp);
        } catch (JSONException ex) {
            Logger2.logError(StringDecoder.decode(11312), ex);
        }

        return dimensionsJson;
    }

    public static float pxToDp(int px)
    {
        // Float division by the current density; 3 px at density 1.5 gives 2.0.
        return (px / density);
    }

    private static ScreenSize getScreenSize(JSONObject jsonObject)
    {
        float width = 0f;
        float height = 0f;

        if (windowManager != null) {
            Point point = new Point(0, 0);
            // getRealSize reports the full display size in pixels, which is then converted to dp.
            windowManager.getDefaultDisplay().getRealSize(point);
            width = JsonHelper.pxToDp(point.x);
            height = JsonHelper.pxToDp(point.y);
        }

        return new ScreenSize(width, height);
    }

    // Width and height go under the same keys buildDimensionsJson uses for wDp and hDp. A
    // JSONException is printed and swallowed.
    public static void putScreenSize(JSONObject jsonObject)
    {
        ScreenSize screenSize = getScreenSize(jsonObject);
        try {
            jsonObject.put(StringDecoder.decode(593), screenSize.width);
            jsonObject.put(StringDecoder.decode(594), screenSize.height);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    // value must be non-null because it is unboxed. Only true is written, so false leaves the key
    // absent.
    public static void putFlagIfTrue(JSONObject jsonObject, Boolean value)
    {
        if (value) {
            try {
                jsonObject.put(StringDecoder.decode(11326), value);
            } catch (JSONException ex) {
                Logger2.logError(StringDecoder.decode(11327), ex);
            }
        }
    }


    public static void putTextValue(JSONObject jsonObject, String value)
    {
        try {
            jsonObject.put(StringDecoder.decode(11328), value);
        } catch (JSONException ex) {
            Logger2.logError(StringDecoder.decode(11329), ex);
        }
    }

    // Creates the children array on first use and appends to it afterwards. The array is held by
    // reference, so appending after storing it still updates the object.
    public static void appendChild(JSONObject jsonObject, JSONObject child)
    {
        String nodesKey = StringDecoder.decode(11325);
        try {
            JSONArray nodeArray = jsonObject.optJSONArray(nodesKey);
            if (nodeArray == null) {
                nodeArray = new JSONArray();
                jsonObject.put(nodesKey, nodeArray);
            }
            nodeArray.put(child);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean isNotDetected(OutputDeviceStatus deviceStatus)
    {
        boolean result;

        // A null status throws NullPointerException at the switch. Every status except
        // NOT_DETECTED, including UNKNOWN, gives false.
        switch (deviceStatus) {
            case NOT_DETECTED:
                result = true;
                break;
            case UNKNOWN:
            default:
                result = false;
                break;
        }

        return result;
    }

    // Two nulls are equal and a single null is not. The && chain skips every later check,
    // including the recursive walk of children, once one fails.
    public static boolean areJsonObjectsEqual(JSONObject o1, JSONObject o2)
    {
        boolean result = true;
        if (o1 == null && o2 == null) {
            return result;
        }

        if (o1 == null || o2 == null) {
            return false;
        }

        result = result && areDimensionsEqual(o1, o2);
        result = result && isStringValueEqual(o1, o2);
        result = result && isDeviceStatusEqual(o1, o2);
        result = result && isBooleanEqual(o1, o2);
        result = result && areStringArraysEqual(o1, o2);
        result = result && areChildrenEqual(o1, o2);

        return result;
    }

    private static boolean areArraysSameLength(JSONArray a1, JSONArray a2)
    {
        if (a1 == null && a2 == null) {
            return true;
        }
        if (a1 == null || a2 == null) {
            return false;
        }
        return a1.length() == a2.length();
    }

    // Missing on both sides counts as equal. Elements are compared in order as strings, with an
    // absent entry read as "".
    private static boolean areStringArraysEqual(JSONObject a1, JSONObject a2)
    {
        String tabsKey = StringDecoder.decode(11315);
        JSONArray jsonArray1 = a1.optJSONArray(tabsKey);
        JSONArray jsonArray2 = a2.optJSONArray(tabsKey);

        if (jsonArray1 == null && jsonArray2 == null) {
            return true;
        }

        // Returns false when exactly one array is missing, which also keeps the loop below from
        // touching a null array.
        if (!areArraysSameLength(jsonArray1, jsonArray2)) {
            return false;
        }

        for (int i = 0; i < jsonArray1.length(); i++) {
            if (!jsonArray1.optString(i, "").equals(jsonArray2.optString(i, ""))) {
                return false;
            }
        }

        return true;
    }

    // Each pair is compared recursively. optJSONObject yields null for a non-object entry, so two
    // non-object entries at the same index count as equal.
    private static boolean areChildrenEqual(JSONObject a1, JSONObject a2)
    {
        String childrenKey = StringDecoder.decode(11325);
        JSONArray jsonArray1 = a1.optJSONArray(childrenKey);
        JSONArray jsonArray2 = a2.optJSONArray(childrenKey);

        if (jsonArray1 == null && jsonArray2 == null) {
            return true;
        }
        if (!areArraysSameLength(jsonArray1, jsonArray2)) {
            return false;
        }

        for (int i = 0; i < jsonArray1.length(); i++) {
            if (!areJsonObjectsEqual(jsonArray1.optJSONObject(i), jsonArray2.optJSONObject(i))) {
                return false;
            }
        }

        return true;
    }

    private static boolean areDimensionsEqual(JSONObject a1, JSONObject a2)
    {
        // Values are read with optDouble and compared with exact !=, so 1.0 and 1.0000001 differ.
        for (String key : dimensionKeys) {
            double v1 = a1.optDouble(key);
            double v2 = a2.optDouble(key);
            if (v1 != v2) {
                return false;
            }
        }
        return true;
    }

    private static boolean isStringValueEqual(JSONObject a1, JSONObject a2)
    {
        String valueKey = StringDecoder.decode(11322);
        String s1 = a1.optString(valueKey, "");
        String s2 = a2.optString(valueKey, "");
        return s1.equals(s2);
    }

    private static boolean isDeviceStatusEqual(JSONObject a1, JSONObject a2)
    {
        String deviceStatusKey = StringDecoder.decode(11313);

        // a1's flag is read with optBoolean, which gives false when absent, then checked against
        // a2 under the same key through JsonComparisons.optBooleanEquals.
        return JsonComparisons.optBooleanEquals(a2, deviceStatusKey, a1.optBoolean(deviceStatusKey));
    }

    private static boolean isBooleanEqual(JSONObject a1, JSONObject a2)
    {
        String isOnscreenKey = StringDecoder.decode(11320);

        return JsonComparisons.optBooleanEquals(a2, isOnscreenKey, a1.optBoolean(isOnscreenKey));
    }

    public static class ScreenSize
    {
        final float width;
        final float height;

        public ScreenSize(float width, float height)
        {
            this.width = width;
            this.height = height;
        }
    }
}
