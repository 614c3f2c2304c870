/*
 * Sizes and places the children of a container whose size wraps them, unless a width or height
 * spec fixes that axis. updateSize takes the space left inside the padding and sizes each child
 * into it, less that child's margins. It then keeps the widest and tallest child box.
 * layoutChildren places each child at its own margins plus the container padding, so all children
 * share one origin and overlap rather than forming a row or column.
 */
package com.kwai.network.core;

import java.util.Iterator;

public class ContainerLayout extends FramedBannerView<BaseModel> {

    public ContainerLayout(final AbstractAdView.ViewParams<BaseModel> context) {
        super(context);
    }

    @Override
    public void updateSize(int parentWidth, int parentHeight) {
        int newWidth = ValueHelper.clampSize(parentWidth, config.layoutConfig.maxWidth);
        int newHeight = ValueHelper.clampSize(parentHeight, config.layoutConfig.maxHeight);
        final boolean hasWidthLimit = ValueHelper.isNonNegative(config.layoutConfig.widthSpec);
        final boolean hasHeightLimit = ValueHelper.isNonNegative(config.layoutConfig.heightSpec);

        // A limited width or height is taken from its limit instead.
        if (hasWidthLimit) {
            newWidth = ValueHelper.clampSize(parentWidth, config.layoutConfig.widthSpec);
        }
        if (hasHeightLimit) {
            newHeight = ValueHelper.clampSize(parentHeight, config.layoutConfig.heightSpec);
        }

        // The size starts as the padding alone; on an axis with no limit, the largest child box is
        // added to it further down.
        size.width = config.layoutConfig.padding.start + config.layoutConfig.padding.end;
        size.height = config.layoutConfig.padding.top + config.layoutConfig.padding.bottom;

        // Example: a newWidth of 300 with start and end padding of 10 and 20 leaves an innerWidth
        // of 270; a child with margins of 5 and 5 is then offered 260.
        final int innerWidth = newWidth - (config.layoutConfig.padding.start + config.layoutConfig.padding.end);
        final int innerHeight = newHeight - (config.layoutConfig.padding.top + config.layoutConfig.padding.bottom);

        // Update the container width and height based on the children's width and height
        final Iterator<?> iterator = children.iterator();
        int childrenWidth = 0, childrenHeight = 0;
        while (iterator.hasNext()) {
            final AbstractAdView<?> next = (AbstractAdView<?>) iterator.next();
            next.updateSize(
                    innerWidth - (next.config.layoutConfig.margin.start + next.config.layoutConfig.margin.end),
                    innerHeight - (next.config.layoutConfig.margin.top + next.config.layoutConfig.margin.bottom)
            );
            // Width and height maxima are tracked separately, so they may come from different
            // children.
            childrenWidth = Math.max(
                    childrenWidth,
                    next.size.width + next.config.layoutConfig.margin.start
                            + next.config.layoutConfig.margin.end
            );
            childrenHeight = Math.max(
                    childrenHeight,
                    next.size.height + next.config.layoutConfig.margin.top
                            + next.config.layoutConfig.margin.bottom
            );
        }

        // A limited axis ignores the children and uses its clamped spec; otherwise padding plus
        // the largest child box goes through clampFieldId with the spec and the parent size.
        if (hasWidthLimit) {
            size.width = newWidth;
        } else {
            size.width += childrenWidth;
            size.width = ValueHelper.clampFieldId(config.layoutConfig.widthSpec, size.width, parentWidth);
        }
        if (hasHeightLimit) {
            size.height = newHeight;
        } else {
            size.height += childrenHeight;
            size.height = ValueHelper.clampFieldId(config.layoutConfig.heightSpec, size.height, parentHeight);
        }
    }

    @Override
    public void layoutChildren() {
        // Update children offsets
        final int paddingLeft = config.layoutConfig.padding.start;
        final int paddingTop = config.layoutConfig.padding.top;

        for (final AbstractAdView<?> item : children) {
            // Offsets are stored per child, and each child then lays out its own children, so the
            // whole subtree is positioned.
            offsets.put(
                    item,
                    new Offset(item.config.layoutConfig.margin.start + paddingLeft, item.config.layoutConfig.margin.top + paddingTop)
            );
            item.layoutChildren();
        }
    }

    @Override
    public BaseModel createModel() {
        return new BaseModel();
    }

}
