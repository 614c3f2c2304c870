package com.kwai.network.core;

import android.content.Context;

import java.util.Map;

/**
 * A node builder: the views of one node type (NodeBuilderRegistry's NodeBuilder, CompositeRenderer's
 * base). The registry asks each builder in turn for its type, builds the node's model from the
 * builder's template and the node's style envelope, creates the view and lets the builder add the
 * node's children. Written from those two callers.
 */
public abstract class Renderer<T extends BaseModel> {

    /** The node type this builder makes views for. */
    public abstract int type();

    /** A fresh model with this view kind's defaults. */
    public abstract T template();

    /** The node's model: the template with the node's shape style laid over it (the views' own restyle does the same). */
    public T createModel(ViewConfig config, Theme theme, T template, TaskEnvelope content, Map<Integer, AbstractAdView<?>> results) {
        T model = template();
        ValueHelper.mergeShapeStyle(theme, config.context, template, model, content);
        return model;
    }

    public abstract AbstractAdView<T> create(AbstractAdView.ViewParams<T> params);

    /** Builds the node's children into the view; a leaf has none. */
    public void addChildren(Context context, Theme theme, Dimension size, LayoutSpec node, AbstractAdView parent, Map animationCache) {
    }
}
