package com.mbridge.msdk.config.dynamic.utils;

/**
 * The dynamic views' attribute kinds. The first commit names them in two sets that nothing ties: the scrambled letters
 * DynamicResourceManager fills its attribute-name maps with (the names are hidden strings), and the attribute names
 * ViewPropertyApplier and LayoutParamsHelper switch on. Both sets stand here as they are used; no value is known.
 */
public enum DynamicConstant {
    // the letters of the maps
    a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, z, B, C, D, E, F, G, H, I, J, K, L, M, N,
    O, Q, R, S, T, U, X, Y, Z, a0, b0, c0, d0, e0, f0, g0, h0, i0, j0, k0, l0, m0, n0, o0, p0, s0, t0, u0, v0, w0, x0,
    y0, z0, A0, B0, C0, D0, E0, F0, G0, y, m2, n2, o2, H0, I0, J0, K0, L0, M0, N0, O0, P0, Q0, R0, S0, T0, U0, V0, W0,
    X0, Y0, Z0, a1, b1, c1,
    // the attribute names of the switches
    id, background, visibility, contentDescription, padding, paddingTop, paddingBottom, paddingLeft, paddingRight,
    paddingStart, paddingEnd, alpha, rotation, scaleX, scaleY, translationX, translationY, tag, text, textColor,
    textSize, textStyle, maxLines, minLines, lines, ellipsize, gravity, drawablePadding, singleLine,
    marqueeRepeatLimit, includeFontPadding, lineSpacingExtra, lineSpacingMultiplier, hint, inputType, textIsSelectable,
    cursorVisible, allCaps, src, scaleType, adjustViewBounds, maxWidth, maxHeight, tint, divider, dividerHeight,
    scrollbars, listSelector, stackFromBottom, transcriptMode, numColumns, verticalSpacing, horizontalSpacing,
    stretchMode, columnWidth, fillViewport, scrollBarStyle, orientation, weightSum, baselineAligned, ignoreGravity,
    foregroundGravity, measureAllChildren, progress, max, progressDrawable, MARGIN_LEFT, MARGIN_RIGHT, MARGIN_BOTTOM,
    MARGIN_TOP, MARGIN, CENTER_VERTICAL, CENTER_HORIZONTAL, CENTER_IN_PARENT, ALIGN_TOP, ALIGN_BOTTOM, ALIGN_START,
    ALIGN_END, ALIGN_RIGHT, ALIGN_PARENT_TOP, ALIGN_PARENT_BOTTOM, ALIGN_PARENT_START, ALIGN_PARENT_END,
    ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, ALIGN_PARENT_START_AND_END, BELOW, ALIGN_LEFT, ABOVE, ALIGN_BASELINE,
    LEFT_OF, RIGHT_OF, START_OF, END_OF, HEIGHT, WIDTH, WEIGHT, FRAME_GRAVITY, LAYOUT_GRAVITY, LINEAR_GRAVITY,
    COLUMN_SPEC, ROW_SPEC, MARGIN_START, MARGIN_END
}
