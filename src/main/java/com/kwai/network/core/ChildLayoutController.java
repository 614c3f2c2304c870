/*
 * updateSize cuts the child list down to one entry and derives a single square size from the
 * offered space and the layout config. It then sizes the child within that square, less this
 * view's padding and the child's margins. layoutChildren places each child at this view's
 * start/top padding plus the child's own start/top margin, then recurses into the child.
 */
package com.kwai.network.core;

import com.StringDecoder;

/**
 * Lays out a single child; any further children are dropped.
 */
public class ChildLayoutController extends FramedBannerView<BaseModel> {
    @Override
    public BaseModel createModel() {
        return new BaseModel();
    }

    public ChildLayoutController(AbstractAdView.ViewParams<BaseModel> context) {
        super(context);
    }

    @Override
    public void updateSize(int arraySize, int maxSize) {
        // When more than one child is present, a warning naming the ad id is logged and every
        // child after the first is removed.
        if (children.size() > 1) {
            ValueHelper.logWarning(((ServiceHost)config.serviceHost).getService(Logger2.class),
                StringDecoder.decode(2862) + config.adInfo.id
                    + StringDecoder.decode(76984));
            // Keep only the first child
            AbstractAdView<?> firstChild = children.remove(0);
            children.clear();
            children.add(firstChild);
        }

        // Each axis is limited by clampSize, using the offered size and the configured maximum.
        int maxWidth = ValueHelper.clampSize(arraySize, config.layoutConfig.maxWidth);
        int maxHeight = ValueHelper.clampSize(maxSize, config.layoutConfig.maxHeight);

        boolean widthSpec = ValueHelper.isNonNegative(config.layoutConfig.widthSpec);
        boolean heightSpec = ValueHelper.isNonNegative(config.layoutConfig.heightSpec);
        // A non-negative widthSpec or heightSpec takes the place of the maximum as clampSize's
        // second operand; otherwise the clamped maximum from above is used.
        int clampedWidth = widthSpec ? ValueHelper.clampSize(arraySize, config.layoutConfig.widthSpec) : maxWidth;
        int clampedHeight = heightSpec ? ValueHelper.clampSize(maxSize, config.layoutConfig.heightSpec) : maxHeight;

        // Width and height are combined by a single clampSize call into one value, and that value
        // is used for both dimensions, so the view is always square.
        int size = ValueHelper.clampSize(clampedWidth, clampedHeight);
        this.size.width = size;
        this.size.height = size;

        // The inner area subtracts the padding on each axis from that one size. For example, with
        // size 100 and start/end padding of 10 and 5, the child gets 85 wide before its own
        // margins are taken off.
        int maxSizeWidth = size - config.layoutConfig.padding.start - config.layoutConfig.padding.end;
        int maxSizeHeight = size - config.layoutConfig.padding.top - config.layoutConfig.padding.bottom;
        for (AbstractAdView<?> child : children) {
            PaddingValues margin = child.config.layoutConfig.margin;
            int horizontalPadding = margin.start + margin.end;
            int verticalPadding = margin.top + margin.bottom;

            // The child's width and height specs are overwritten with -1 in its config before it
            // is sized, and they stay that way afterwards.
            child.config.layoutConfig.heightSpec = -1;
            child.config.layoutConfig.widthSpec = -1;
            child.updateSize(maxSizeWidth - horizontalPadding, maxSizeHeight - verticalPadding);
        }
    }

    @Override
    public void layoutChildren() {
        int left = config.layoutConfig.padding.start;
        int top = config.layoutConfig.padding.top;
        for (AbstractAdView<?> child : children) {
            PaddingValues spacing = child.config.layoutConfig.margin;
            // Only the start and top values matter for the offset; end padding, bottom padding and
            // end/bottom margins affect sizing only.
            offsets.put(child, new Offset(spacing.start + left,
                        spacing.top + top));
            child.layoutChildren();
        }
    }

}
