package com.kwai.network.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of an animation's drawn layers (text, image, solid, shape and composition layers). Written
 * from its callers in the build: AnimatableTransform.addAnimationsToLayer puts the transform's
 * animations into the layer's list; the draw members come in with the layers that call them.
 */
public abstract class BaseLayer {
    public final List<BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>();
}
