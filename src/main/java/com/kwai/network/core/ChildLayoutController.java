package com.kwai.network.core;

import com.StringDecoder;

/**
 * Lays out a single child; any further children are dropped.
 */
public class ChildLayoutController extends FramedBannerView<BaseModel> {
    @Override
    public BaseModel createNode() {
        return new BaseModel();
    }

    public ChildLayoutController(TaskListener.PresenterContext<BaseModel> context) {
        super(context);
    }

    @Override
    public void measureChildren(int arraySize, int maxSize) {
        // Extra children are logged and dropped; only the first one is kept and laid out.
        if (children.size() > 1) {
            ViewUtils.logWarning(((ServiceHost)context.serviceHost).getService(LayoutLogService.class),
                StringDecoder.decode(2862) + context.adInfo.name
                    + StringDecoder.decode(76984));
            // Keep only the first child
            TaskListener firstChild = children.remove(0);
            children.clear();
            children.add(firstChild);
        }

        int maxWidth = ViewUtils.clampIndex(arraySize, context.layoutConfig.maxWidth);
        int maxHeight = ViewUtils.clampIndex(maxSize, context.layoutConfig.maxHeight);

        boolean fillWidth = ValueHelper.isTruthy(context.layoutConfig.fillWidth);
        boolean fillHeight = ValueHelper.isTruthy(context.layoutConfig.fillHeight);
        int clampedWidth = fillWidth ? ViewUtils.clampSize(arraySize, context.layoutConfig.fillWidth) : maxWidth;
        int clampedHeight = fillHeight ? ViewUtils.clampSize(maxSize, context.layoutConfig.fillHeight) : maxHeight;

        // One size is used for both width and height, so this view is always square.
        int size = ViewUtils.clampSize(clampedWidth, clampedHeight);
        this.size.width = size;
        this.size.height = size;

        // Inner space is the size minus own padding. Example: size 100 with left and right padding
        // 10 each leaves 80.
        int maxSizeWidth = size - context.layoutConfig.padding.left - context.layoutConfig.padding.right;
        int maxSizeHeight = size - context.layoutConfig.padding.top - context.layoutConfig.padding.bottom;
        for (TaskListener<?> child : nodes.items) {
            Spacing margin = child.context.layoutConfig.margin;
            int horizontalPadding = margin.left + margin.right;
            int verticalPadding = margin.top + margin.bottom;

            // Overwrites each child's fill settings with -1 before measuring, so values the child
            // had configured are lost.
            child.context.layoutConfig.fillHeight = -1;
            child.context.layoutConfig.fillWidth = -1;
            child.measureChildren(maxSizeWidth - horizontalPadding, maxSizeHeight - verticalPadding);
        }
    }

    @Override
    public void layoutChildren() {
        int left = context.layoutConfig.padding.left;
        int top = context.layoutConfig.padding.top;
        for (TaskListener<?> child : children) {
            Spacing spacing = child.context.layoutConfig.margin;
            // A child's position is this view's padding plus the child's own margin.
            positions.put(child, new LayoutPosition(spacing.left + left,
                        spacing.top + top));
            child.layoutChildren();
        }
    }

}
