package com.kwai.network.core;

import java.util.List;

/** A text layer's document over time: a document holds until the next keyframe, text is not blended. */
public class TextDocumentAnimation extends BaseEvaluator<TextDocument> {
    public TextDocumentAnimation(List<? extends KeyframeValue<TextDocument>> keyframes) {
        super(keyframes);
    }

    @Override
    public TextDocument getValue(KeyframeValue<TextDocument> keyframe, float keyframeProgress) {
        return keyframe.startValue;
    }
}
