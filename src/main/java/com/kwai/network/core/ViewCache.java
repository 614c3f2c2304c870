package com.kwai.network.core;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** The views a page made, by id (ContentManager empties it on clear and reset). */
public class ViewCache {
    public final Map<Integer, View> views = new HashMap<>();
}
