package com.bytedance.sdk.component.nb;

/**
 * The base of every handler: the function name it is registered under, and whether its results
 * leave out the debug part.
 */
public abstract class feh<P, R> {

    private String name;

    void nb(String name) {
        this.name = name;
    }

    public String nb() {
        return name;
    }

    protected boolean feh() {
        return false;
    }
}
