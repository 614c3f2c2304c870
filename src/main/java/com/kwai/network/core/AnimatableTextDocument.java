package com.kwai.network.core;

import java.util.List;

/** A text layer's animated document (SolidLayerData.getTextData): its keyframes, played by TextDocumentAnimation. */
public class AnimatableTextDocument implements AnimatableProperty<TextDocument, TextDocument> {
    public final List<KeyframeValue<TextDocument>> keyframes;

    public AnimatableTextDocument(List<KeyframeValue<TextDocument>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<KeyframeValue<TextDocument>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isInterpolatorNull());
    }

    @Override
    public TextDocumentAnimation createAnimation() {
        return new TextDocumentAnimation(keyframes);
    }
}
