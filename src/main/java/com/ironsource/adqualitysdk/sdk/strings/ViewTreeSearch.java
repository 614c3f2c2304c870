package com.ironsource.adqualitysdk.sdk.strings;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Collects the views of a type under a root. */
public final class ViewTreeSearch {
    private ViewTreeSearch() {
    }

    /**
     * Adds each view of the type (with the tag, when one is given) to the list; with deep set the
     * search goes on inside a found view, with visibleOnly hidden views are passed over; a view
     * whose class name holds one of the filter's words is left out.
     */
    @SuppressWarnings("unchecked")
    public static void findAll(View root, Class type, String tag, boolean deep, boolean visibleOnly, View exclude, List<String> filter, List out) {
        if (root == null || root == exclude || (visibleOnly && root.getVisibility() != View.VISIBLE)) {
            return;
        }
        boolean found = type.isInstance(root) && (tag == null || tag.isEmpty() || tag.equals(root.getTag())) && !filtered(root, filter);
        if (found) {
            out.add(root);
        }
        if (root instanceof ViewGroup && (deep || !found)) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                findAll(group.getChildAt(i), type, tag, deep, visibleOnly, exclude, filter, out);
            }
        }
    }

    private static boolean filtered(View view, List<String> filter) {
        if (filter != null) {
            for (String word : filter) {
                if (word != null && !word.isEmpty() && view.getClass().getName().contains(word)) {
                    return true;
                }
            }
        }
        return false;
    }
}
