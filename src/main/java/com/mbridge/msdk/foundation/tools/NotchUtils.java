package com.mbridge.msdk.foundation.tools;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** JSON helpers of the setting rules. */
public class NotchUtils {
    /** The array's items as strings, in order. */
    public static List<String> toList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
