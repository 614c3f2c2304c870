package com.kwai.network.core;

/** Keeps the content's own size, centred in the container (an overflow is cut evenly on both sides). */
public class CenterLayout implements LayoutStrategy {
    @Override
    public int getType() {
        return 1;
    }

    @Override
    public LayoutResult layout(Dimension container, Dimension content) {
        return LayoutResult.centred(container, content.width, content.height);
    }
}
