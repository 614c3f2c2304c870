package com.kwai.network.core;

/**
 * One layer of an animation composition: its name, timing and solid size and colour, as the layers
 * that draw it read them.
 */
public class SolidLayerData {
    public AnimationComposition composition;
    public String name;
    public float timeStretch = 1f;
    public float startFrame;
    public int solidWidth;
    public int solidHeight;
    public int solidColor;

    /** One line naming this layer, after the given indent (AnimationComposition.toString lists its layers so). */
    public String describe(String prefix) {
        return prefix + name + "\n";
    }
}
