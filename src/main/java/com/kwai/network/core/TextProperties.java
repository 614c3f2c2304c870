package com.kwai.network.core;

/**
 * A text layer's animated text properties (SolidLayerData.getTextProperties): fill and stroke colour, stroke width and
 * tracking; each may be absent, and TextLayer then draws the document's value.
 */
public class TextProperties {
    public AnimatableColor color;
    public AnimatableColor stroke;
    public AnimatableFloat strokeWidth;
    public AnimatableFloat tracking;
}
