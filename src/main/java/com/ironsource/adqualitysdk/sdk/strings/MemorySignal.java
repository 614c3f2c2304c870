package com.ironsource.adqualitysdk.sdk.strings;

import java.util.List;

/** Finds the watched views of one kind under a root. */
public interface MemorySignal<T, V> {
    void collect(Object root, List list);

    V getView(Object target);
}
