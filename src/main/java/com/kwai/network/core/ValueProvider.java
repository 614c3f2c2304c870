package com.kwai.network.core;

/** Gives an animated property's value at a frame (AdSlotDispatcher's constant colours). */
public interface ValueProvider<T> {
    T getValue(FrameInfo input);
}
