package com.kwai.network.core;

/**
 * A text layer's style as TextStyleJsonReader reads it from one JSON object: the text, its font
 * and the sizes, spacing and colours, in the reader's constructor order.
 */
public class TextStyleData {
    public final String text;
    public final String fontFamily;
    public final double bold;
    public final int textAlign;
    public final int fillColor;
    public final double italic;
    public final double lineSpace;
    public final int textColor;
    public final int outlineColor;
    public final double fontSize;
    public final boolean fontNormal;

    public TextStyleData(String text, String fontFamily, double bold, int textAlign, int fillColor, double italic,
            double lineSpace, int textColor, int outlineColor, double fontSize, boolean fontNormal) {
        this.text = text;
        this.fontFamily = fontFamily;
        this.bold = bold;
        this.textAlign = textAlign;
        this.fillColor = fillColor;
        this.italic = italic;
        this.lineSpace = lineSpace;
        this.textColor = textColor;
        this.outlineColor = outlineColor;
        this.fontSize = fontSize;
        this.fontNormal = fontNormal;
    }
}
