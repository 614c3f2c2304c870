/*
 * Acts as a view processor whose children are the root views of all visible ad views across the
 * registered sessions. Listing gathers distinct roots in ascending order of h.d. The state method
 * reports a zero rectangle plus the output-device flag. The child walk hands each root, together
 * with the delegate, to the caller's callback.
 */
package com.iab.omid.library.appodeal.processor;

import android.view.View;

import com.iab.omid.library.appodeal.utils.e;
import com.iab.omid.library.appodeal.utils.h;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import org.json.JSONObject;

public class c implements a_2 {

    private final a_2 a;

    public c(a_2 delegate) {
        this.a = delegate;

    }

    /**
     * Search for all suitable root views registered in ad sessions.
     *
     * @return list of unique root views in ascending order of {@code h.d}.
     */
    public ArrayList<View> a() {
        ArrayList<View> arrayList = new ArrayList<>();
        com.iab.omid.library.appodeal.internal2.c sessionRegistry = com.iab.omid.library.appodeal.internal2.c.c();
        // The registry may be null.
        if (sessionRegistry == null) {
            return arrayList;
        }

        // Collecting root views from sessions.
        Collection<com.iab.omid.library.appodeal.adsession.AdSession2> adSessions = sessionRegistry.b();
        // Sizing the map from the session count avoids rehashing; with 4 sessions it starts at 11.
        int initialCapacity = 2 * adSessions.size() + 3;
        // IdentityHashMap compares keys by reference, so two distinct root view objects are never
        // merged, even if equals() would match them.
        IdentityHashMap<View, View> rootViews = new IdentityHashMap<>(initialCapacity);

        // Collect unique root views (the keys of the hashmap), each inserted sorted by h.d.
        for (com.iab.omid.library.appodeal.adsession.AdSession2 session : adSessions) {
            View adSessionObject = session.getAdView();
            // Sessions with no view, or whose view fails h.g, add no root.
            if (adSessionObject == null || !h.g(adSessionObject)) {
                continue;
            }
            View rootView = adSessionObject.getRootView();
            if (rootView != null) {
                if (!rootViews.containsKey(rootView)) {
                    rootViews.put(rootView, rootView);

                    // Inserting sorted.
                    float rootViewZ = h.d(rootView);
                    int size = arrayList.size();
                    // Moves back only past strictly larger values, so roots with equal values keep
                    // their discovery order; with values [1, 3], a root of 2 stops at index 1,
                    // giving [1, 2, 3].
                    while (size > 0 && h.d(arrayList.get(size - 1)) > rootViewZ) {
                        size--;
                    }

                    arrayList.add(size, rootView);
                }
            }
        }


        return arrayList;
    }

    @Override
    public JSONObject a(View rootView) {
        JSONObject empty = com.iab.omid.library.appodeal.utils.c.a(0,0,0,0);
        com.iab.omid.library.appodeal.utils.c.a(empty, e.a());
        return empty;
    }

    @Override
    public void a(View rootView, JSONObject preCollectedInfo, a_2.a_3 viewCallback, boolean isAd, boolean isWindowVisible) {
        // Every collected root is visited, whatever root view was passed in.
        ArrayList<View> roots = a();
        for (View nextRoot : roots){
            viewCallback.a(nextRoot, this.a, preCollectedInfo, isWindowVisible);
        }
    }

}
