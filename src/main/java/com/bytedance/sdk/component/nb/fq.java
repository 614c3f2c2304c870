package com.bytedance.sdk.component.nb;

import java.util.Set;

/**
 * A handler registered under several function names; it is told which one the page called.
 */
public abstract class fq<P, R> extends bjc<P, R> {

    private Set<String> names;

    void nb(Set<String> names) {
        this.names = names;
    }
}
