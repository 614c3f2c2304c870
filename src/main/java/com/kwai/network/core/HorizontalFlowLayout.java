package com.kwai.network.core;

import java.util.Iterator;

/**
 * Places children in one row, left to right. Weighted children split whatever width the unweighted
 * children leave.
 */
public class HorizontalFlowLayout extends FramedBannerView<BaseModel> {
    public HorizontalFlowLayout(AbstractAdView.Spec<BaseModel> spec) {
        super(spec);
    }

    @Override
    public BaseModel createLayoutParams() {
        return new BaseModel();
    }

    @Override
    public void measure(int widthSpec, int heightSpec) {
        // Starts from the spec clamped by the max sizes. A non-negative layout width or height
        // marks that axis as fixed and replaces the clamped value.
        int width = ViewUtils.clampIndex(widthSpec, this.config.layoutParams.maxWidth);
        int height = ViewUtils.clampIndex(heightSpec, this.config.layoutParams.maxHeight);
        boolean fixedWidth = ViewUtils.isNonNegative(this.config.layoutParams.width);
        boolean fixedHeight = ViewUtils.isNonNegative(this.config.layoutParams.height);
        if (fixedWidth) {
            width = ViewUtils.clampSize(widthSpec, this.config.layoutParams.width);
        }
        if (fixedHeight) {
            height = ViewUtils.clampSize(heightSpec, this.config.layoutParams.height);
        }
        Dimension dimension = this.size;
        EdgeInsets padding = this.config.layoutParams.padding;
        int paddingLeft = padding.left;
        int paddingRight = padding.right;
        int paddingTop = padding.top;
        int paddingBottom = padding.bottom;
        // The own size starts at the padding sum. Content is added once the children are measured.
        dimension.width = paddingLeft + paddingRight;
        dimension.height = paddingTop + paddingBottom;
        int availableWidth = width - paddingLeft - paddingRight;
        int availableHeight = height - paddingTop - paddingBottom;
        Iterator iterator = this.childContainer.children.iterator();
        int weightedMargins = 0;
        int maxChildHeight = 0;
        int totalWeight = 0;
        int usedWidth = 0;
        // Children without weight are measured first; weighted ones share the remaining width.
        while (iterator.hasNext()) {
            AbstractAdView child = (AbstractAdView) iterator.next();
            NodeLayoutParams params = child.config.layoutParams;
            int weight = params.weight;
            if (weight > 0) {
                totalWeight += weight;
                // Overwrites the weighted child's configured width on every measure pass.
                params.width = -1;
                EdgeInsets margin = params.margin;
                weightedMargins += margin.left + margin.right;
            } else {
                EdgeInsets margin = params.margin;
                child.measure(availableWidth - (margin.left + margin.right), availableHeight - (margin.top + margin.bottom));
                Dimension childSize = child.size;
                int childMeasuredWidth = childSize.width;
                EdgeInsets childMargin = child.config.layoutParams.margin;
                int childWidth = childMeasuredWidth + childMargin.left + childMargin.right;
                // Each unweighted child shrinks the room left for later ones, so child order
                // changes the results.
                availableWidth -= childWidth;
                usedWidth += childWidth;
                maxChildHeight = Math.max(maxChildHeight, childSize.height + childMargin.top + childMargin.bottom);
            }
        }
        if (totalWeight > 0) {
            // The share is floored. With 300 left, 20 of weighted margins and weights 1 and 3, the
            // width 280 splits into 70 and 210. Rounding can leave a few pixels unused. If
            // unweighted children overflow, this goes negative.
            int weightedWidth = availableWidth - weightedMargins;
            for (AbstractAdView child : this.childContainer.children) {
                NodeLayoutParams params = child.config.layoutParams;
                int weight = params.weight;
                if (weight > 0) {
                    EdgeInsets margin = params.margin;
                    int verticalMargin = margin.top + margin.bottom;
                    // Height is not reduced by siblings; every child gets the full available
                    // height minus its own margins.
                    child.measure((int) Math.floor((((float) weightedWidth) * 1.0f) * ((float) weight) / ((float) totalWeight)), availableHeight - verticalMargin);
                    Dimension childSize = child.size;
                    int childMeasuredWidth = childSize.width;
                    EdgeInsets childMargin = child.config.layoutParams.margin;
                    usedWidth += childMeasuredWidth + childMargin.left + childMargin.right;
                    maxChildHeight = Math.max(maxChildHeight, childSize.height + childMargin.top + childMargin.bottom);
                }
            }
        }
        // A fixed axis ignores content size. Otherwise padding plus content is resolved against
        // the layout size and the spec.
        if (fixedWidth) {
            dimension.width = width;
        } else {
            dimension.width += usedWidth;
            dimension.width = ViewUtils.clampFieldId(this.config.layoutParams.width, dimension.width, widthSpec);
        }
        if (fixedHeight) {
            dimension.height = height;
        } else {
            // The content height is the tallest child, including its vertical margins.
            dimension.height += maxChildHeight;
            dimension.height = ViewUtils.clampFieldId(this.config.layoutParams.height, dimension.height, heightSpec);
        }
    }

    @Override
    public void layout() {
        // Children are placed from the left padding. Each step advances by the child's width plus
        // its horizontal margins, and all children share the top padding as their baseline.
        EdgeInsets padding = this.config.layoutParams.padding;
        int left = padding.left;
        int top = padding.top;
        int ownWidth = this.size.width;
        for (AbstractAdView<?> child : this.childList) {
            EdgeInsets margin = child.config.layoutParams.margin;
            int childLeft = left + margin.left;
            this.childPositions.put(child, new ChildPosition(childLeft, top + margin.top));
            left = childLeft + child.size.width + child.config.layoutParams.margin.right;
            child.layout();
        }
    }
}
