package com.belrenor.support;

import java.util.Iterator;

/** The error for a state the code does not expect: the player view's seek finds a listener on its analytics, which no code in the tree adds. */
public final class ThrowHelper {
    private ThrowHelper() {
    }

    public static IllegalStateException unexpected(Iterator<?> iterator) {
        return new IllegalStateException("unexpected: " + iterator.next());
    }
}
