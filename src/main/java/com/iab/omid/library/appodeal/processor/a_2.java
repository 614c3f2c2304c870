package com.iab.omid.library.appodeal.processor;

import android.view.View;

import org.json.JSONObject;

/** Describes a view for the tree walk and hands its children on. */
public interface a_2 {
    JSONObject a(View view);

    void a(View view, JSONObject info, a_3 callback, boolean isAd, boolean isWindowVisible);

    /** Receives each child view to walk next. */
    interface a_3 {
        void a(View child, a_2 processor, JSONObject parentInfo, boolean isWindowVisible);
    }
}
