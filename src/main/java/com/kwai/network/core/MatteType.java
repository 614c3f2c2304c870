package com.kwai.network.core;

/**
 * How a layer is masked by the layer before it (its matte), in the order of the description's matte numbers: none,
 * kept where the matte paints, kept where it does not, and the two luminance forms the layer tree does not draw.
 * CompositionLayer gives a layer a matte for the first two forms.
 */
public enum MatteType {
    NONE, ADD, INVERT, LUMA, LUMA_INVERTED
}
