package com.kwai.network.core;

/**
 * One keyframe of a text layer's document, as TextLayer draws it: the text, its font's name (a key of
 * AnimationComposition.fontMap), size, tracking (thousandths of an em, TextLayer divides by 10), baseline shift, fill and
 * stroke colours, stroke width and whether the stroke is drawn over the fill.
 */
public class TextDocument {
    public String text;
    public String fontName;
    public double size;
    public int tracking;
    public double baselineShift;
    public int color;
    public int strokeColor;
    public double strokeWidth;
    public boolean strokeOverFill;
}
