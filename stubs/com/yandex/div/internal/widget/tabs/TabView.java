package com.yandex.div.internal.widget.tabs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for DivKit's tab title view (DivKit is not served): a text view that a click selects.
 */
public class TabView extends TextView {
    public TabView(Context context) {
        super(context);
    }

    /** The tab's click: the clicked tab becomes the selected one. */
    public static void onTabClick(View view) {
        view.setSelected(true);
    }
}
