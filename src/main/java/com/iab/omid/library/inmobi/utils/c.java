package com.iab.omid.library.inmobi.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import com.StringDecoder;
import com.iab.omid.library.inmobi.adsession.OutputDeviceStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.JsonComparisons;

/**
 * Json utilities
 */
public class c {

    /**
     * System density until a(Context) replaces it with the context's; every px-to-dp conversion
     * divides by it.
     */
    static float c_3 = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Null until a(Context) gets a context; screen size then reads as 0 by 0.
     */
    private static WindowManager a_5;

    /**
     * The four rect keys that a(int, int, int, int) writes; f compares all of them.
     */
    private static String[] b = new String[]{StringDecoder.decode(43), StringDecoder.decode(44), StringDecoder.decode(593), StringDecoder.decode(594)};

    /**
     * Get the real screen size in dp, or zero when no window manager is known
     *
     * @param virtualScreen unused
     * @return Size of screen
     */
    private static b a(JSONObject virtualScreen) {

        float width;
        float height;
        if (a_5 != null) {
            Point outSize = new Point(0, 0);
            // getRealSize includes system decorations; both values are then converted to dp.
            a_5.getDefaultDisplay().getRealSize(outSize);
            width = a(outSize.x);
            height = a(outSize.y);
        } else {
            height = 0F;
            width = 0F;
        }

        return new b(width, height);
    }

    /**
     * Create rect json object
     *
     * @param top    The top value of the rectangle
     * @param left   The left value of the rectangle
     * @param width  The width of the view
     * @param height The height of the view
     * @return A valid JSONObject
     */
    public static JSONObject a(int top, int left, int width, int height) {
        // All four values are stored in dp, e.g. width 300 px at density 2.0 becomes 150.0.
        JSONObject rectJson = new JSONObject();
        try {
            rectJson.put(StringDecoder.decode(43), a(top));
            rectJson.put(StringDecoder.decode(44), a(left));
            rectJson.put(StringDecoder.decode(593), a(width));
            rectJson.put(StringDecoder.decode(594), a(height));
        } catch (JSONException e) {
            d.a(StringDecoder.decode(11312), e);
        }

        return rectJson;
    }

    /**
     * Get display metrics from the target context
     *
     * @param context The current context
     */
    public static void a(Context context) {
        if (context != null) {
            c_3 = context.getResources().getDisplayMetrics().density;
            a_5 = (WindowManager) context.getSystemService(StringDecoder.decode(2042));
        }
    }

    /**
     * Put not detected value
     *
     * @param context              The target json object that will receive the values
     * @param outputDeviceStatus   status of surface
     */
    public static void a(JSONObject context, OutputDeviceStatus outputDeviceStatus) {
        // Only NOT_DETECTED gives true; UNKNOWN and every other status give false.
        boolean notDetected = a(outputDeviceStatus);

        try {
            context.put(StringDecoder.decode(11313), notDetected);
        } catch (JSONException e) {
            d.a(StringDecoder.decode(11314), e);
        }
    }

    /**
     * Put a session information into a json object
     *
     * @param context The target json object that will receive the values
     * @param guide   The source where values will be retrieved
     */
    public static void a(JSONObject context, com.iab.omid.library.inmobi.walking.a_2.a_3 guide) {
        // Ids keep guide.b() iteration order; c compares them position by position.
        com.iab.omid.library.inmobi.internal.e entry = guide.a();

        JSONArray searchTerms = new JSONArray();
        for (String id : guide.b()) {
            searchTerms.put(id);
        }

        try {

            context.put(StringDecoder.decode(11315), searchTerms);
            context.put(StringDecoder.decode(11316), entry.d());
            context.put(StringDecoder.decode(11317), entry.b());
            context.put(StringDecoder.decode(11318), entry.a());

        } catch (JSONException e) {
            d.a(StringDecoder.decode(11319), e);
        }
    }

    /**
     * Put values from an boolean object
     *
     * @param store The target json object that will receive the values
     * @param flag  The source boolean that will provide the values
     */
    public static void a(JSONObject store, Boolean flag) {
        try {
            store.put(StringDecoder.decode(11320), flag);
        } catch (JSONException e) {
            d.a(StringDecoder.decode(11321), e);
        }
    }

    /**
     * Put values from an string object
     *
     * @param target The target json object that will receive the values
     * @param value  The source string that will provide the values
     */
    public static void a(JSONObject target, String value) {
        try {
            target.put(StringDecoder.decode(11322), value);
        } catch (JSONException e) {
            d.a(StringDecoder.decode(11323), e);
        }
    }

    /**
     * Put values from an object
     *
     * @param store The target json object that will receive the values
     * @param name  label of value
     * @param value The source that will provide the values
     */
    public static void a(JSONObject store, String name, Object value) {
        // Failures are logged with the key name rather than thrown.
        try {
            store.put(name, value);
        } catch (NullPointerException | JSONException e) {
            d.a(new StringBuilder(StringDecoder.decode(11324)).append(name).append(StringDecoder.decode(824)).toString(), e);
        }
    }

    /**
     * Append an entry into a config
     *
     * @param target The target json object that will receive the values
     * @param entry  Value to append to json config
     */
    public static void a(JSONObject target, JSONObject entry) {
        // Creates the array under this key on first use; later calls append to the same array.
        String name = StringDecoder.decode(11325);

        try {
            JSONArray info = target.optJSONArray(name);
            if (info == null) {
                info = new JSONArray();

                target.put(name, info);
            }

            info.put(entry);
        } catch (JSONException e2) {
            // Only printed; the entry is not added.
            e2.printStackTrace();
        }
    }

    private static boolean a(OutputDeviceStatus status) {
        boolean notDetected;
        switch (status) {
            case NOT_DETECTED:
                notDetected = true;
                break;
            default:
                notDetected = false;
        }
        return notDetected;
    }

    /**
     * Both null counts as equal; otherwise both must exist with equal length. Elements are not
     * compared here.
     */
    private static boolean a(JSONArray nested, JSONArray array) {
        if (nested == null && array == null) {
            return true;
        } else {
            return nested != null && array != null && nested.length() == array.length();
        }
    }

    /**
     * Put the screen size into the target json object
     *
     * @param target The target json object that will receive the values
     */
    public static void b(JSONObject target) {
        // The size comes from the stored window manager, not from target; 0 and 0 are written when
        // none is set.
        b size = a(target);

        try {
            target.put(StringDecoder.decode(593), size.a);
            target.put(StringDecoder.decode(594), size.b);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Conditional to put a flag into a json object
     *
     * @param target The target json object that will receive the values
     * @param flag   Make decision with this boolean value
     */
    public static void b(JSONObject target, Boolean flag) {
        // Only a true flag is written; false leaves the key absent.
        if (flag) {
            try {
                target.put(StringDecoder.decode(11326), flag);
            } catch (JSONException e) {
                d.a(StringDecoder.decode(11327), e);
            }
        }
    }

    /**
     * Put values from an string object
     *
     * @param target The target json object that will receive the values
     * @param value  The source string that will provide the values
     */
    public static void b(JSONObject target, String value) {
        try {
            target.put(StringDecoder.decode(11328), value);
        } catch (JSONException e) {
            d.a(StringDecoder.decode(11329), e);
        }
    }

    /**
     * Verify if two entries are same
     *
     * @param first  source entry
     * @param second entry with fields to compare
     * @return true if both entries are same and false if otherwise
     */
    private static boolean b(JSONObject first, JSONObject second) {
        String tag = StringDecoder.decode(11325);

        // Entry arrays are compared element by element with h, so nested entries are compared
        // recursively.
        JSONArray originalArray = first.optJSONArray(tag);
        JSONArray checkArray = second.optJSONArray(tag);

        if (originalArray == null && checkArray == null) {
            return true;
        } else if (a(originalArray, checkArray)) {
            for (int x = 0; x < originalArray.length(); x++) {

                JSONObject originalResponse = originalArray.optJSONObject(x);
                // optJSONObject gives null for a non-object element, and two nulls at one index
                // count as equal in h.
                JSONObject checkResponse = checkArray.optJSONObject(x);

                if (!h(originalResponse, checkResponse)) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Compare array fields
     *
     * @param nested nested structure with fields to compare
     * @param array  array values to compare with
     * @return true if arrays are equal and false if otherwise
     */
    private static boolean c(JSONObject nested, JSONObject array) {
        String searchTerms = StringDecoder.decode(11315);

        JSONArray originalTerms = nested.optJSONArray(searchTerms);
        JSONArray checkTerms = array.optJSONArray(searchTerms);

        if (originalTerms == null && checkTerms == null) {
            return true;
        } else if (a(originalTerms, checkTerms)) {
            for (int i = 0; i < originalTerms.length(); i++) {
                // A missing element reads as "" on either side.
                String original = originalTerms.optString(i, "");
                String test = checkTerms.optString(i, "");
                if (!original.equals(test)) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Compare entry fields
     *
     * @param store     structure with fields to compare
     * @param reference entry with a flag to compare
     * @return true if both match
     */
    private static boolean d(JSONObject store, JSONObject reference) {
        String title = StringDecoder.decode(11320);
        // A missing key reads as false on store's side.
        return JsonComparisons.sameBoolean(reference, title, store.optBoolean(title));
    }

    /**
     * Compare two device status flags
     * @param firstEntry first device entry
     * @param secondEntry second device entry
     * @return true if entries are equal
     */
    private static boolean e(JSONObject firstEntry, JSONObject secondEntry) {
        String status = StringDecoder.decode(11313);
        return JsonComparisons.sameBoolean(secondEntry, status, firstEntry.optBoolean(status));
    }

    /**
     * Compare the dimension values of two json objects
     *
     * @param savedContext source child entry
     * @param newContext   context to compare
     * @return true if all dimensions are equal and false if otherwise
     */
    private static boolean f(JSONObject savedContext, JSONObject newContext) {
        for (String dimensionKey : b) {
            // optDouble gives NaN for a missing or non-numeric key, and NaN != NaN, so a dimension
            // missing from both still makes them unequal.
            double original = savedContext.optDouble(dimensionKey);
            double test = newContext.optDouble(dimensionKey);
            if (original != test) {
                return false;
            }
        }

        return true;
    }

    /**
     * Compare the string values stored under the same key
     *
     * @param described structure with fields to compare
     * @param other     entry with a value to compare
     * @return true if both match
     */
    private static boolean g(JSONObject described, JSONObject other) {
        String purpose = StringDecoder.decode(11322);
        String original = described.optString(purpose, "");
        String test = other.optString(purpose, "");

        return original.equals(test);
    }

    /**
     * Verify if two entries are same
     *
     * @param original  json object to compare
     * @param reference json object to compare with
     */
    public static boolean h(JSONObject original, JSONObject reference) {

        // Two nulls are equal and one null is not; otherwise every field check must pass, stopping
        // at the first mismatch.
        if (original == null && reference == null) {
            return true;
        } else if (original != null && reference != null) {
            return f(original, reference) && g(original, reference) && e(original, reference) && d(original, reference) && c(original, reference) && b(original, reference);
        } else {
            return false;
        }
    }

    /**
     * Convert pixel values to Dp
     *
     * @param value Pixel value to convert to Dp
     * @return The converted Dp value
     */
    public static float a(int value) {
        // e.g. 300 px at density 2.0 gives 150.0 dp.
        return value / c_3;
    }

    /**
     * Screen size in dp: a is width, b is height.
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
