/*
 * Provides helpers for a dynamically built view layer: converting dp lengths to pixels, dividing
 * doubles at a fixed decimal scale, and turning binding attributes from an inflated XML tag into a
 * key-to-type map. parseBindAttributes builds a map that applyBindings later reads using the same
 * decoded keys, so each recognised attribute leads to one registration call on the shared
 * BindingManager instance. parseActionFlags separately splits an action description on a decoded
 * separator and records which of two decoded flags appear. Failures are caught and logged or
 * printed, and callers get fallback values instead of exceptions.
 */
package com.mbridge.msdk.dycreator.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.StringDecoder;
import com.mbridge.msdk.dycreator.binding.BindingManager;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/** Binding util class */
public class BindingUtils {

    /**
     * DP to PX
     *
     * @param context Context
     * @param dpValue Length in DP
     * @return Length in PX
     */
    public static int dpToPx(Context context, float dpValue) {
        // A null context gives 0 px rather than an exception, and so does a missing Resources
        // object.
        if (context == null) {
            return 0;
        }
        try {
            Resources r = context.getResources();
            if (r == null) {
                return 0;
            }
            final float scale = r.getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
            // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px, where a plain cast would
            // give 27.
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            LogUtil2.error(StringDecoder.decode(49577), e.getMessage());
        }

        return 0;
    }

    /**
     * Accurate operation
     *
     * @param a a
     * @param b b
     * @param d d
     * @return a/b
     */
    public static double divideScale(double a, double b, int d) {
        // A negative scale returns 1, the same fallback returned when the division throws.
        if (d < 0) {
            // No precision, quit
            return 1;
        }
        try {
            // Going through Double.toString keeps the shortest decimal form, so 0.1 becomes
            // exactly 0.1 rather than the long binary expansion that new BigDecimal(double) would
            // produce.
            BigDecimal decimal1 = new BigDecimal(Double.toString(a));
            BigDecimal decimal2 = new BigDecimal(Double.toString(b));
            // Rounds half up to d decimal places, so divideScale(1, 3, 2) gives 0.33 and
            // divideScale(2, 3, 2) gives 0.67. A zero divisor throws ArithmeticException, which is
            // caught below, so the result is 1.
            return decimal1.divide(decimal2, d, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            LogUtil2.error(StringDecoder.decode(49577), e.getMessage());
        }
        return 1;
    }

    /**
     * Parse the attributes in the XML tag that need to be bound, save the attribute names in the map and return the map
     *
     * @param c Context
     * @param a Attribute list
     * @return Attribute name map
     */
    public static Map<String, String> parseBindAttributes(Context c, AttributeSet a) {

        // The returned map is never null. It stays empty when either argument is null or when no
        // attribute name matches.
        Map<String, String> attributeNamesMap = new HashMap<>();
        if (c != null && a != null) {
            int dataCount = a.getAttributeCount();

            for (int i = 0; i < dataCount; i++) {
                String name = a.getAttributeName(i);
                // Each name is tested against every decoded attribute name in turn. Because put
                // replaces, a repeated attribute overwrites the entry written earlier.
                if (!TextUtils.isEmpty(name)) {
                    if (name.equals(StringDecoder.decode(49578))) {
                        String value = a.getAttributeValue(i);
                        try {
                            // The first eight characters of the value are dropped and the rest is
                            // looked up in AttrValueMapper.map. A null value or one shorter than
                            // eight characters throws and is swallowed, so that key is left
                            // absent. A lookup miss stores null, which applyBindings still counts
                            // as present because it only checks containsKey.
                            String dataType = value.substring(8);
                            dataType = AttrValueMapper.map.get(dataType);
                            attributeNamesMap.put(StringDecoder.decode(15475), dataType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (name.equals(StringDecoder.decode(49579))) {
                        String value = a.getAttributeValue(i);
                        try {
                            String dataType = value.substring(8);
                            dataType = AttrValueMapper.map.get(dataType);
                            attributeNamesMap.put(StringDecoder.decode(15474), dataType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (name.equals(StringDecoder.decode(49580))) {
                        String value = a.getAttributeValue(i);
                        try {
                            String dataType = value.substring(8);
                            dataType = AttrValueMapper.map.get(dataType);
                            attributeNamesMap.put(StringDecoder.decode(15478), dataType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (name.equals(StringDecoder.decode(49581))) {
                        String value = a.getAttributeValue(i);
                        try {
                            String dataType = value.substring(8);
                            dataType = AttrValueMapper.map.get(dataType);
                            attributeNamesMap.put(StringDecoder.decode(15476), dataType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (name.equals(StringDecoder.decode(49582))) {
                        String value = a.getAttributeValue(i);
                        try {
                            // This attribute keeps its raw value, with no prefix stripping and no
                            // mapping.
                            attributeNamesMap.put(StringDecoder.decode(15477), value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return attributeNamesMap;
    }

    /**
     * Parse action tag binding
     *
     * @param actionDes Action tag description
     * @return Action parsing results
     */
    public static Map<String, Boolean> parseActionFlags(String actionDes) {
        Map<String, Boolean> map = new HashMap<>();

        // A null or empty description returns an empty map.
        if (!TextUtils.isEmpty(actionDes)) {
            String tmpTag = StringDecoder.decode(3618);

            // split reads the separator as a regular expression and never returns null. It returns
            // an empty array only when the description consists entirely of separator matches,
            // which is the one case that reaches the else branch.
            String[] textArray = actionDes.split(tmpTag);

            String secondFlag = StringDecoder.decode(15480);
            String firstFlag = StringDecoder.decode(15479);

            if (textArray != null && textArray.length > 0) {
                // A flag is recorded only when a whole segment equals it exactly. Values are
                // always true, and a flag that does not appear is an absent key, not false.
                for (String text : textArray) {
                    if (text.equals(firstFlag)) {
                        map.put(firstFlag, true);
                    }

                    if (text.equals(secondFlag)) {
                        map.put(secondFlag, true);
                    }
                }
            } else {
                if (actionDes.equals(firstFlag)) {
                    map.put(firstFlag, true);
                }

                if (actionDes.equals(secondFlag)) {
                    map.put(secondFlag, true);
                }
            }
        }
        return map;
    }

    /**
     * Perform binding operations on views, depending on the binding properties
     *
     * @param attrs Binding parameters
     * @param view  Widget
     */
    public static void applyBindings(Map<String, String> attrs, View view) {
        // Null arguments make this method do nothing.
        if (attrs != null && view != null) {
            // The keys match the ones parseBindAttributes writes, and only their presence matters,
            // so a null mapped type still triggers binding. The checks are independent, so one
            // view can be registered in several roles.
            if (attrs.containsKey(StringDecoder.decode(15475))) {
                BindingManager.getInstance().bindPrimaryView(view);
            }

            if (attrs.containsKey(StringDecoder.decode(15474))) {
                BindingManager.getInstance().bindSecondaryView(view);
            }
            if (attrs.containsKey(StringDecoder.decode(15476))) {
                BindingManager.getInstance().bindAuxiliaryView(view);
            }

            if (attrs.containsKey(StringDecoder.decode(15477))) {
                BindingManager.getInstance().bindRawValueView(view);
            }
        }
    }
}
