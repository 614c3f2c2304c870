/*
 * Runtime helpers for dynamically created views: reflective no-argument calls on view data,
 * numbered label text, and checks on a view's action description. applyVisibility and
 * shouldHandleClick both split the description on the same decoded separator and act only when the
 * first part starts with a decoded prefix and the second part equals a decoded flag. Exceptions
 * are caught and printed, so callers only ever see default results.
 */
package com.mbridge.msdk.dycreator.utils;

import android.text.TextUtils;
import android.view.View;

import com.StringDecoder;
import com.mbridge.msdk.dycreator.baseview.inter.InterBase;
import com.mbridge.msdk.dycreator.viewdata.base.BaseViewData;

import java.lang.reflect.Method;

public class ViewHelper {
    /**
     * Gets the method specified by name to be executed dynamically
     *
     * @param obj        Method to perform objects
     * @param methodName Method name
     * @return the result of a method
     */
    public static Object invokeMethodByName(Object obj, String methodName) {
        // Stays null when no method is found or the invocation fails.
        Object o = null;
        try {
            Method method = null;
            try {
                // getMethod finds only public methods, including inherited ones. A null obj throws
                // NullPointerException, which the outer catch turns into a null result.
                method = obj.getClass().getMethod(methodName, new Class[0]);
                if (method == null) {
                    return null;
                }
                return method.invoke(obj);
            } catch (NoSuchMethodException ignored) {
            }
            // When the object itself lacks the method and is a BaseViewData, the lookup falls back
            // to its bound data object. For any other type, method stays null and null is
            // returned; a null bound object throws and also gives null.
            if (obj instanceof BaseViewData) {
                method = ((BaseViewData) obj).getBindData().getClass().getMethod(methodName, new Class[0]);
            }
            if (method != null) {
                o = method.invoke(((BaseViewData) obj).getBindData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Number, concatenate strings
     *
     * @param makeNumber     ismake
     * @param num            index
     * @param currentStr     text
     * @param widgetConfigId widgetConfigId
     * @return string
     */
    public static String buildIndexedText(boolean makeNumber, int num, String currentStr, String widgetConfigId) {
        // Null or empty text becomes "", so the concatenation never contains the word null.
        if (TextUtils.isEmpty(currentStr)) {
            currentStr = "";
        }
        String suffix = StringDecoder.decode(38);
        // There are three layouts. Without a matching config id, the text is followed by a decoded
        // separator, the index and the suffix. With a match and makeNumber, the index follows the
        // text directly, then the suffix. Otherwise the index comes first, then a decoded
        // separator and the text, with no suffix.
        if (TextUtils.isEmpty(widgetConfigId) || !widgetConfigId.contains(StringDecoder.decode(2960))) {
            return currentStr + StringDecoder.decode(823) + num + suffix;
        } else {
            if (makeNumber) {
                return currentStr + num + suffix;
            } else {
                return num + StringDecoder.decode(49583) + currentStr;
            }
        }
    }

    /**
     * Hides the view when its action description matches and hiding is requested
     *
     * @param actionDes action description
     * @param view      Widget
     * @param hide      isHide
     */
    public static void applyVisibility(String actionDes, View view, boolean hide) {
        // Only InterBase views with a non-empty description are considered.
        if (view == null || !(view instanceof InterBase) || TextUtils.isEmpty(actionDes)) {
            return;
        }

        try {
            String tmpTag = StringDecoder.decode(3618);
            String expectedFlag = StringDecoder.decode(9306);

            String[] textArray = actionDes.split(tmpTag);
            // Any parts after the second are ignored.
            if (textArray == null || textArray.length < 2 || TextUtils.isEmpty(textArray[0])
                    || !textArray[0].startsWith(StringDecoder.decode(2972)) || TextUtils.isEmpty(textArray[1])
                    || !textArray[1].equals(expectedFlag)) {
                return;
            }

            // Hiding only goes one way: when hide is false the current visibility is left
            // unchanged and is never set back to visible.
            if (hide) {
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Determine if you can click
     *
     * @param view        Widget
     * @param mViewHolder ViewData
     * @return is click
     */
    public static boolean shouldHandleClick(View view, BaseViewData mViewHolder) {
        // Defaults to true, so the click is handled unless a matching description together with
        // effect data says otherwise.
        boolean shouldHandleClick = true;

        if (view == null || !(view instanceof InterBase) || mViewHolder == null) {
            return shouldHandleClick;
        }

        try {
            String actionDes = ((InterBase) view).getActionDes();
            if (TextUtils.isEmpty(actionDes)) {
                return shouldHandleClick;
            }

            String tmpTag = StringDecoder.decode(3618);
            String expectedFlag = StringDecoder.decode(16820);

            String[] textArray = actionDes.split(tmpTag);
            if (textArray == null || textArray.length < 2 || TextUtils.isEmpty(textArray[0])
                    || !textArray[0].startsWith(StringDecoder.decode(736)) || TextUtils.isEmpty(textArray[1])
                    || !textArray[1].equals(expectedFlag)) {
                return shouldHandleClick;
            }

            // Without effect data the default of true stands. With effect data, the answer comes
            // entirely from isClickScreen.
            if (mViewHolder.getEffectData() != null) {
                shouldHandleClick = mViewHolder.getEffectData().isClickScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return shouldHandleClick;
    }
}
