package com.kwai.network.core;

import java.util.Map;

/**
 * The render service a page's views look up by type to find another view of the same render tree
 * by its id (ViewUtils.getItemDuration finds the video a countdown follows). Written from its
 * callers; nothing in the build registers one yet.
 */
public interface LayerProvider {
    AbstractAdView<?> findTarget(int id);

    /** All the tree's views by id (FadeTransitionRunner compares an old tree's with a new one's; its SnapshotProvider). */
    Map<Integer, AbstractAdView<?>> getSnapshot();
}
