/*
 * Builds and compares the JSON states that describe views: geometry converted from pixels to
 * density units, screen size, device and obstruction flags, and nested child states. Density c_3
 * starts from the system resources, and a(Context) replaces it with the context's value and keeps
 * the WindowManager needed for screen size. Writers catch JSON errors and log them. h() decides
 * whether two states are equal by comparing geometry, one string field, two boolean flags, the
 * obstruction list and then each child, recursing through itself.
 */
package com.iab.omid.library.toponad.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import com.StringDecoder;
import com.iab.omid.library.toponad.adsession.OutputDeviceStatus;

import java.util.Iterator;

import evbelor.vfito.JsonComparisons;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class c {

    /**
     * The four geometry keys written by a(int, int, int, int) and compared one by one in f.
     */
    private static String[] b = new String[]{
            StringDecoder.d(43),
            StringDecoder.d(44),
            StringDecoder.d(593),
            StringDecoder.d(594),
    };

    static float c_3 = Resources.getSystem().getDisplayMetrics().density;
    private static WindowManager a_5;


    /**
     * With density 2.0, 300 px becomes 150.0; with density 1.5, 300 becomes 200.0.
     */
    public static float a(int px) {
        return px / c_3;
    }

    private static b a(JSONObject rectJson) {
        float width = 0;
        float height = 0;
        // Without a WindowManager from a(Context), both sizes stay 0.
        if (a_5 != null) {
            Point screenSizePoint = new Point(0, 0);
            // getRealSize gives the full display in pixels, which are then divided by the density.
            a_5.getDefaultDisplay().getRealSize(screenSizePoint);
            width = a(screenSizePoint.x);
            height = a(screenSizePoint.y);
        }
        return new b(width, height);
    }

    public static JSONObject a(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();

        try {
            json.put(StringDecoder.d(43), a(x));
            json.put(StringDecoder.d(44), a(y));
            json.put(StringDecoder.d(593), a(width));
            json.put(StringDecoder.d(594), a(height));
        } catch (JSONException e) {
            d.a(StringDecoder.d(11312), e);
        }

        return json;
    }

    /**
     * A null context leaves density and the window manager as they were.
     */
    public static void a(Context context) {
        if (context != null) {
            c_3 = context.getResources().getDisplayMetrics().density;
            a_5 = (WindowManager) context.getSystemService(StringDecoder.d(2042));
        }
    }

    public static void a(JSONObject json, OutputDeviceStatus outputDeviceStatus) {
        boolean noOutputDevice = a(outputDeviceStatus);
        try {
            json.put(StringDecoder.d(11313), noOutputDevice);
        } catch (JSONException e) {
            d.a(StringDecoder.d(11314), e);
        }
    }

    /**
     * Writes the obstruction strings as an array plus three fields of the obstruction entry; only
     * the array takes part in comparison, through c().
     */
    public static void a(JSONObject json, com.iab.omid.library.toponad.walking.a_2.a_3 viewState) {
        com.iab.omid.library.toponad.internal.e friendlyObstruction = viewState.a();
        JSONArray obstructingViews = new JSONArray();
        Iterator<String> obstructingViewsIterator = viewState.b().iterator();
        while (obstructingViewsIterator.hasNext()) {
            String viewString = obstructingViewsIterator.next();
            obstructingViews.put(viewString);
        }

        try {
            json.put(StringDecoder.d(11315), obstructingViews);
            json.put(StringDecoder.d(11316), friendlyObstruction.d());
            json.put(StringDecoder.d(11317), friendlyObstruction.b());
            json.put(StringDecoder.d(11318), friendlyObstruction.a());
        } catch (JSONException e) {
            d.a(StringDecoder.d(11319), e);
        }

    }

    public static void a(JSONObject json, Boolean value) {
        try {
            json.put(StringDecoder.d(11320), value);
        } catch (JSONException e) {
            d.a(StringDecoder.d(11321), e);
        }
    }

    public static void a(JSONObject json, String value) {
        try {
            json.put(StringDecoder.d(11322), value);
        } catch (JSONException e) {
            d.a(StringDecoder.d(11323), e);
        }
    }

    public static void a(JSONObject object, String stateKey, Object stateVal) {
        try {
            object.put(stateKey, stateVal);
        } catch (NullPointerException | JSONException e) {
            // NullPointerException is caught too, so a failing put is logged with its key rather
            // than thrown.
            d.a(new StringBuilder(StringDecoder.d(11324)).append(stateKey).append(StringDecoder.d(824)).toString(), e);
        }
    }

    /**
     * Appends the child to the parent's children array, creating the array on first use; this is
     * the array b() walks when comparing.
     */
    public static void a(JSONObject parent, JSONObject childState) {
        try {
            JSONArray siblings = parent.optJSONArray(StringDecoder.d(11325));
            if (siblings == null) {
                siblings = new JSONArray();
                parent.put(StringDecoder.d(11325), siblings);
            }
            siblings.put(childState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only NOT_DETECTED maps to true; every other status gives false.
     */
    private static boolean a(OutputDeviceStatus outputDeviceStatus) {
        switch (outputDeviceStatus) {
            case NOT_DETECTED:
                return true;
            default:
                return false;
        }
    }

    /**
     * Checks only that both are null or both have the same length; the callers compare the
     * contents.
     */
    private static boolean a(JSONArray array1, JSONArray array2) {
        if (array1 == null && array2 == null) {
            return true;
        } else if (array1 == null || array2 == null) {
            return false;
        } else {
            return array1.length() == array2.length();
        }
    }

    /**
     * Overwrites the width and height keys also written by a(int, int, int, int) with the screen
     * size in density units.
     */
    public static void b(JSONObject json) {
        b screenSize = a(json);
        try {
            json.put(StringDecoder.d(593), screenSize.a);
            json.put(StringDecoder.d(594), screenSize.b);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void b(JSONObject json, Boolean value) {
        // Written only when true; value must be non-null because it is unboxed, and this key takes
        // no part in h().
        if (value) {
            try {
                json.put(StringDecoder.d(11326), value);
            } catch (JSONException e) {
                d.a(StringDecoder.d(11327), e);
            }
        }
    }

    public static void b(JSONObject json, String value) {
        try {
            json.put(StringDecoder.d(11328), value);
        } catch (JSONException e) {
            d.a(StringDecoder.d(11329), e);
        }
    }

    private static boolean b(JSONObject state1, JSONObject state2) {
        JSONArray childSiblings1 = state1.optJSONArray(StringDecoder.d(11325));
        JSONArray childSiblings2 = state2.optJSONArray(StringDecoder.d(11325));

        if (childSiblings1 == null && childSiblings2 == null) {
            return true;
        }

        // If only one state has children, this check reports a mismatch.
        if (!a(childSiblings1, childSiblings2)) {
            return false;
        }

        // Past the null and length checks both arrays exist, so the children are compared pairwise
        // through h in index order.
        for (int i = 0; i < childSiblings1.length(); i++) {
            JSONObject childState1 = childSiblings1.optJSONObject(i);
            JSONObject childState2 = childSiblings2.optJSONObject(i);
            if (!h(childState1, childState2)) {
                return false;
            }
        }

        return true;
    }

    private static boolean c(JSONObject prevState, JSONObject stateObj) {
        JSONArray firstArray = prevState.optJSONArray(StringDecoder.d(11315));
        JSONArray secondArray = stateObj.optJSONArray(StringDecoder.d(11315));

        if (firstArray == null && secondArray == null) {
            return true;
        }

        if (!a(firstArray, secondArray)) {
            return false;
        }

        for (int j = 0; j < firstArray.length(); j++) {
            // Missing entries read as empty strings.
            String firstValue = firstArray.optString(j, "");
            String secondValue = secondArray.optString(j, "");

            if (!firstValue.equals(secondValue)) {
                return false;
            }
        }
        return true;
    }

    private static boolean d(JSONObject state1, JSONObject state2) {
        boolean val1 = state1.optBoolean(StringDecoder.d(11320));
        return JsonComparisons.optBooleanEquals(state2, StringDecoder.d(11320), val1);
    }

    private static boolean e(JSONObject state1, JSONObject state2) {
        boolean val1 = state1.optBoolean(StringDecoder.d(11313));
        return JsonComparisons.optBooleanEquals(state2, StringDecoder.d(11313), val1);
    }

    private static boolean f(JSONObject prevState, JSONObject currentState) {
        for (String key : b) {
            double value1 = prevState.optDouble(key);
            double value2 = currentState.optDouble(key);
            if (value1 != value2) {
                return false;
            }
        }
        return true;
    }

    private static boolean g(JSONObject prevState, JSONObject currentState) {
        // A missing value reads as an empty string, so absent and empty compare equal.
        String str1 = prevState.optString(StringDecoder.d(11322), "");
        String str2 = currentState.optString(StringDecoder.d(11322), "");

        return str1.equals(str2);
    }

    /**
     * Both null counts as equal and one null as different; otherwise every check must pass, and
     * evaluation stops at the first that fails.
     */
    public static boolean h(JSONObject prevState, JSONObject currentState) {
        if (prevState == null && currentState == null) {
            return true;
        }
        if (prevState == null || currentState == null) {
            return false;
        }
        return f(prevState, currentState) && g(prevState, currentState) && e(prevState, currentState) && d(prevState, currentState) && c(prevState, currentState) && b(prevState, currentState);
    }

    /**
     * Screen width in a and height in b, both already in density units.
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
