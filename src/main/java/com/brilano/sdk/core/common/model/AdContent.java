package com.brilano.sdk.core.common.model;

/**
 * An own ad's content as its built-in views show it; T is the ad data it carries. AdStyles picks
 * the layout by its state.
 */
public abstract class AdContent<T> {
    public abstract int getState();
}
