package com.kwai.network.core;

import java.util.List;

/**
 * An animation content that a key path can reach: it adds the matching paths below it to the
 * accumulator, and takes a value callback for one of its animated properties.
 */
public interface PathElement {
    void resolveKeyPath(PathMatcher keyPath, int depth, List<PathMatcher> accumulator, PathMatcher currentPartialKeyPath);

    <T> void addValueCallback(T property, LottieValueCallback<T> callback);
}
