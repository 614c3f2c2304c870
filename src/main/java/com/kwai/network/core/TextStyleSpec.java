package com.kwai.network.core;

/**
 * A text view's style in a node or event envelope (TaskEnvelope.text), which
 * ValueHelper.mergeTextStyle overlays on the view's model: each value present replaces the model's.
 * Written from that reader; no field tag is known, so no parse fills it.
 */
public class TextStyleSpec {
    public String text;
    public FloatValueMessage textSize;
    public String textColor;
    public IntValueMessage maxLines;
    public SettingsMessage.StatusPair gravity;
    public BoolValueMessage bold;
    public String typeface;
    public FloatValueMessage lineSpacing;
    public FloatValueMessage maxWidth;
    public String backgroundColor;
    public int ellipsize;
    public SettingsMessage.TextSpan[] spans;
    public BoolValueMessage italic;
    public int decoration;
}
