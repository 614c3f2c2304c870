package com.kwai.network.core;

import java.util.HashSet;
import java.util.Set;

/** The page's rows that have been made visible and those whose first show was counted (BaseAdView2 marks them by row id). */
public class ShowTracker {
    public final Set<Integer> visible = new HashSet<>();
    public final Set<Integer> shown = new HashSet<>();

    public void markVisible(int id) {
        visible.add(id);
    }

    public void markFirstShow(int id) {
        shown.add(id);
    }
}
