package com.kwai.network.core;

/**
 * A view's layout settings (AbstractAdView.ViewParams.layoutConfig). Its members are plain,
 * read by the views (AdVideoPresenter's size specs and caps, BasePresenter's padding). A
 * negative spec other than -1 takes the content's size (ValueHelper.clampFieldId's fallback).
 */
public class LayoutConfig {
    /** The requested size; -1 takes the size offered, as ValueHelper.clampFieldId reads it. */
    public int widthSpec = -1;
    public int heightSpec = -1;
    public int maxWidth = Integer.MAX_VALUE;
    public int maxHeight = Integer.MAX_VALUE;
    public PaddingValues padding = new PaddingValues();
    /** The space around the view inside its parent, and its share of a row's free width (the container layouts read them). */
    public PaddingValues margin = new PaddingValues();
    public int weight;
    /** Plain: the node's alignment and size mode, which NodeBuilderRegistry copies from its SizeSpec. */
    public int align;
    public int mode;
}
