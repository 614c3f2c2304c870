package com.kwai.network.core;

/** The parsed description of one shape-layer content; toContent builds the content a layer draws, or none. */
public interface ContentData {
    ContentModel toContent(CompositionDrawable drawable, BaseLayer layer);
}
