package com.kwai.network.core;

/** Stretches the content over the whole container. */
public class FillLayout implements LayoutStrategy {
    @Override
    public int getType() {
        return 2;
    }

    @Override
    public LayoutResult layout(Dimension container, Dimension content) {
        return LayoutResult.centred(container, container.width, container.height);
    }
}
