package com.mbridge.msdk.config.dynamic.binddata;

import android.view.View;

import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

/**
 * A binding attribute of a dynamic layout (ViewPropertyApplier): the view is put into the layout's data under the name
 * the attribute gives, where the config expressions reach it by that name.
 */
public class BindDataHelper {
    public static void bind(String name, View view, BindDataWrapper data) {
        if (name != null && view != null && data != null) {
            data.put(name, view);
        }
    }
}
