package com.kwai.network.core;

import android.content.Context;

import java.util.Map;

/** Builds a frame node: a FrameLayoutPresenter whose renderer is the node's first child, built through the registry. */
public class FrameBuilder extends Renderer<FrameLayoutPresenter.FrameLayoutState> {
    @Override
    public int type() {
        return 12;
    }

    @Override
    public FrameLayoutPresenter.FrameLayoutState template() {
        return new FrameLayoutPresenter.FrameLayoutState();
    }

    @Override
    public AbstractAdView<FrameLayoutPresenter.FrameLayoutState> create(AbstractAdView.ViewParams<FrameLayoutPresenter.FrameLayoutState> params) {
        return new FrameLayoutPresenter(params);
    }

    /** The frame hosts one renderer: its first child node (FrameLayoutPresenter adds it as its child when it starts). */
    @Override
    public void addChildren(Context context, Theme theme, Dimension size, LayoutSpec node, AbstractAdView parent, Map animationCache) {
        if (node.children == null || node.children.length == 0) {
            return;
        }
        ((FrameLayoutPresenter) parent).config.context.renderer =
                new NodeBuilderRegistry().buildNode(context, theme, size, node.children[0], animationCache);
    }
}
