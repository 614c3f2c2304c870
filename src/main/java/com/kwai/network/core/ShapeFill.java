/*
 * An immutable fill description made of a name, a fill type, an animatable color and opacity, and
 * a flag. toContent turns it into a ShapeFillContent drawn for one layer.
 */
package com.kwai.network.core;

import android.graphics.Path;

import com.StringDecoder;

import shared.helpers.StringBuilderHelper;

/**
 * Fill content data class.
 */
public class ShapeFill implements ContentData {
    public final boolean hidden;
    public final Path.FillType fillType;
    public final String name;
    public final AnimatableColor color;
    public final AnimatableInteger opacity;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType,
                     AnimatableColor color, AnimatableInteger opacity) {
        this.name = name;
        // hidden is assigned the fillEnabled argument unchanged.
        this.hidden = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
    }

    public String getName() {
        return name;
    }

    public AnimatableColor getColor() {
        return color;
    }

    public AnimatableInteger getOpacity() {
        return opacity;
    }

    public Path.FillType getFillType() {
        return fillType;
    }


    @Override
    public ContentModel toContent(CompositionDrawable lottieDrawable,
                                  BaseLayer baseLayer) {
        // Each call creates a new content object bound to the given drawable and layer.
        return new ShapeFillContent(lottieDrawable, baseLayer, this);
    }

    @Override
    public String toString() {
        // The text is a decoded prefix followed by hidden and a closing brace.
        return StringBuilderHelper
                .append(new StringBuilder(StringDecoder.decode(30795)), hidden, '}');
    }
}
