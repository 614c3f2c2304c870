package com.kwai.network.core;

/** The action ids a page runs at each of ContentManager's lifecycle steps, in array order. */
public class LifecycleActions {
    public int[] visibleReleaseIds = new int[0];
    public int[] cachedReleaseIds = new int[0];
    public int[] refreshIds = new int[0];
    public int[] resetIds = new int[0];
}
