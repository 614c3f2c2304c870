package com.kwai.network.core;

import android.content.Context;

/**
 * A rendered view's identity: the id that NodeBuilderRegistry copies from its node (the key the
 * page's events and logs name it by) and the context it is shown in.
 */
public class ViewConfig {
    public int id;
    public Context context;
    /** The canvas size the view is built for (NodeBuilderRegistry's size; the text view sizes its spans' views with it). */
    public Dimension dimension;

    public ViewConfig() {
    }

    public ViewConfig(LayoutSpec node, Context context, Dimension dimension) {
        this.context = context;
        this.dimension = dimension;
    }
}
