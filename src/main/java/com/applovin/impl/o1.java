package com.applovin.impl;

/** A full-screen host of an ad that can be dismissed. */
public interface o1 {
    void dismiss(String url);
}
