package com.kwai.network.core;

/**
 * One way to place a video in its presenter (AdVideoPresenter.layoutChild tries RatioLayout,
 * CenterLayout and FillLayout and takes the one whose type is the model's position). The type
 * values are the project's own (none in the tree): 0 fits (the model's default), 1 centres, 2 fills.
 */
public interface LayoutStrategy {
    int getType();

    LayoutResult layout(Dimension container, Dimension content);

    /** The child's size, and its offset as the presenter reads it: height is the start margin, width the top margin. */
    class LayoutResult {
        public final Dimension size = new Dimension();
        public final Dimension offset = new Dimension();

        static LayoutResult centred(Dimension container, int width, int height) {
            LayoutResult result = new LayoutResult();
            result.size.width = width;
            result.size.height = height;
            result.offset.height = (container.width - width) / 2;
            result.offset.width = (container.height - height) / 2;
            return result;
        }
    }
}
