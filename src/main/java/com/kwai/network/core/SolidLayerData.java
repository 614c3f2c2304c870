package com.kwai.network.core;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One layer of an animation composition: its name, id and parent, type and matte, timing, transform, solid size and
 * colour, image asset, shapes and text, as the layers that draw it read them.
 */
public class SolidLayerData {
    /** The layer types BaseLayer.forModel draws, by the description's type numbers. */
    public static final int TYPE_SOLID = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_SHAPE = 4;
    public static final int TYPE_TEXT = 5;

    public AnimationComposition composition;
    public String name;
    public long id = -1;
    public long parentId = -1;
    public int layerType = -1;
    public MatteType matteType = MatteType.NONE;
    public float timeStretch = 1f;
    public float startFrame;
    public float width;
    public float height;
    public int solidWidth;
    public int solidHeight;
    public int solidColor;
    public String imageAssetId;
    public List<ContentData> shapes = new ArrayList<>();
    public TransformSpec transform;
    public AnimatableFloat timeRemapping;
    public AnimatableTextDocument textData;
    public TextProperties textProperties;

    /** One line naming this layer, after the given indent (AnimationComposition.toString lists its layers so). */
    public String describe(String prefix) {
        return prefix + name + "\n";
    }

    public AnimationComposition getComposition() {
        return composition;
    }

    public long getId() {
        return id;
    }

    public long getParentId() {
        return parentId;
    }

    public MatteType getMatteType() {
        return matteType;
    }

    public int getSolidColor() {
        return solidColor;
    }

    public List<ContentData> getShapes() {
        return shapes;
    }

    public AnimatableFloat getTimeRemapping() {
        return timeRemapping;
    }

    public AnimatableTextDocument getTextData() {
        return textData;
    }

    public TextProperties getTextProperties() {
        return textProperties;
    }

    /** The layer's transform; a layer the description gives none keeps its place, size and full opacity. */
    public TransformSpec getTransform() {
        if (transform == null) {
            transform = new TransformSpec(
                    new AnimatablePosition(Collections.singletonList(new KeyframeValue<>(new PointF()))),
                    new AnimatablePosition(Collections.singletonList(new KeyframeValue<>(new PointF()))),
                    new AnimatableScale(new ScaleValue(1f, 1f)),
                    new AnimatableFloat(Collections.singletonList(new KeyframeValue<>(0f))),
                    new AnimatableInteger(), null, null);
        }
        return transform;
    }
}
