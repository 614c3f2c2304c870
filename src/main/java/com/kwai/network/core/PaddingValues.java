package com.kwai.network.core;

/** A view's padding in pixels on its start, top, end and bottom sides (ViewUtils.applyPaddingFrom fills it). */
public class PaddingValues {
    public int start;
    public int top;
    public int end;
    public int bottom;
}
