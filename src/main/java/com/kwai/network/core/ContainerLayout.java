package com.kwai.network.core;

import java.util.Iterator;

/**
 * Frame-style container. Every child sits at the padding corner, and the container wraps its
 * largest child unless a limit fixes its size.
 */
public class ContainerLayout extends FramedBannerView<BaseModel> {

    public ContainerLayout(final AbstractAdView.ViewConfig<BaseModel> context) {
        super(context);
    }

    @Override
    public void updateSize(int parentWidth, int parentHeight) {
        int newWidth = ViewUtils.clampIndex(parentWidth, config.layoutConfig.width);
        int newHeight = ViewUtils.clampIndex(parentHeight, config.layoutConfig.height);
        final boolean hasWidthLimit = ViewUtils.isNonNegative(config.layoutConfig.widthLimit);
        final boolean hasHeightLimit = ViewUtils.isNonNegative(config.layoutConfig.heightLimit);

        // A limited width or height is taken from its limit instead.
        if (hasWidthLimit) {
            newWidth = ViewUtils.clampSize(parentWidth, config.layoutConfig.widthLimit);
        }
        if (hasHeightLimit) {
            newHeight = ViewUtils.clampSize(parentHeight, config.layoutConfig.heightLimit);
        }

        // Size starts as the total padding, and the children's extent is added later.
        size.width = config.layoutConfig.padding.left + config.layoutConfig.padding.right;
        size.height = config.layoutConfig.padding.top + config.layoutConfig.padding.bottom;

        // Children measure against the space inside the padding, less their own margins. For
        // example, width 300 with padding 10 + 10 and child margins 5 + 5 leaves the child 270.
        final int innerWidth = newWidth - (config.layoutConfig.padding.left + config.layoutConfig.padding.right);
        final int innerHeight = newHeight - (config.layoutConfig.padding.top + config.layoutConfig.padding.bottom);

        // Update the container width and height based on the children's width and height
        final Iterator<?> iterator = childGroup.views.iterator();
        int childrenWidth = 0, childrenHeight = 0;
        while (iterator.hasNext()) {
            final AbstractAdView<?> next = (AbstractAdView<?>) iterator.next();
            next.updateSize(
                    innerWidth - (next.config.layoutConfig.margin.left + next.config.layoutConfig.margin.right),
                    innerHeight - (next.config.layoutConfig.margin.top + next.config.layoutConfig.margin.bottom)
            );
            // The maximum is used rather than the sum because children overlap rather than line
            // up.
            childrenWidth = Math.max(
                    childrenWidth,
                    next.size.width + next.config.layoutConfig.margin.left
                            + next.config.layoutConfig.margin.right
            );
            childrenHeight = Math.max(
                    childrenHeight,
                    next.size.height + next.config.layoutConfig.margin.top
                            + next.config.layoutConfig.margin.bottom
            );
        }

        // A limited dimension ignores the children's size.
        if (hasWidthLimit) {
            size.width = newWidth;
        } else {
            size.width += childrenWidth;
            // An unlimited width is padding plus the widest child, then passed through
            // resolveLimit against the parent width.
            size.width = ViewUtils.clampFieldId(config.layoutConfig.widthLimit, size.width, parentWidth);
        }
        if (hasHeightLimit) {
            size.height = newHeight;
        } else {
            size.height += childrenHeight;
            size.height = ViewUtils.clampFieldId(config.layoutConfig.heightLimit, size.height, parentHeight);
        }
    }

    @Override
    public void layoutChildren() {
        // Update children offsets
        final int paddingLeft = config.layoutConfig.padding.left;
        final int paddingTop = config.layoutConfig.padding.top;

        // Each child's offset depends only on padding and its own margins, never on its siblings.
        for (final AbstractAdView<?> item : children) {
            positions.put(
                    item,
                    new Offset(item.config.layoutConfig.margin.left + paddingLeft, item.config.layoutConfig.margin.top + paddingTop)
            );
            item.layoutChildren();
        }
    }

    @Override
    public BaseModel createModel() {
        return new BaseModel();
    }

}
