package io.bidmachine.rendering.model;

/** The screen orientation an ad asks for (none named in the tree: plain values of the project's own). */
public enum Orientation {
    Undefined,
    Portrait,
    Landscape
}
