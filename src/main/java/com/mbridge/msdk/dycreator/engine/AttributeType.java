package com.mbridge.msdk.dycreator.engine;

/**
 * The layout engine's attribute kinds. DyResourceManager fills its attribute maps with scrambled letters (the
 * attribute names are hidden strings) and ViewAttributeApplier reads the same map (getViewAttrMap) and switches on
 * attribute names: one type under two name sets that nothing ties. Both sets stand here as they are used.
 */
public enum AttributeType {
    // the letters of the maps
    b, c, d, e, f, l, m, q, r, s, x, W, U, a, g, h, j, i, k, Q, n, o, u, v, t, w, d0, c0, f0, g0, e0, y, G, H, I, K, J,
    a0, b0, L, M, N, O, P, R, S, T, V, E, F, X, Y, Z, h0, i0, j0, k0, l0, z, A, B,
    // the attribute names of the switches
    ID, VISIBILITY, BACKGROUND, CONTENT_DESCRIPTION, PADDING, PADDING_TOP, PADDING_BOTTOM, PADDING_LEFT, PADDING_RIGHT,
    PADDING_START, PADDING_END, TEXT, ELLIPSIZE, FADING_EDGE, SCROLL_HORIZONTALLY, TEXT_COLOR, TEXT_SIZE, TEXT_STYLE,
    TEXT_APPEARANCE, GRAVITY, TAG, SPLIT_MOTION_EVENTS, CACHE_COLOR_HINT, VERTICAL_SPACING, HORIZONTAL_SPACING,
    NUM_COLUMNS, SRC, SCALE_TYPE, ORIENTATION, DIVIDER, SCROLLBARS, LIST_SELECTOR, LINES, SINGLE_LINE, DRAWABLE_LEFT,
    DRAWABLE_PADDING
}
