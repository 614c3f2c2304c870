/*
 * Lays children out in a single row. updateSize measures the unweighted children inside the
 * padding first, then lets the weighted ones share the width that is left, and sizes the row from
 * its fixed specs or from its children. layoutChildren then places each child to the right of the
 * previous child's end margin, with its top at the top padding plus its own top margin, and
 * recurses into it.
 */
package com.kwai.network.core;

import java.util.Iterator;

public class HorizontalFlowLayout extends FramedBannerView<BaseModel> {
    public HorizontalFlowLayout(AbstractAdView.ViewParams<BaseModel> spec) {
        super(spec);
    }

    @Override
    public BaseModel createModel() {
        return new BaseModel();
    }

    @Override
    public void updateSize(int widthSpec, int heightSpec) {
        // Each bound comes from clampSize of the parent spec against the max setting. It is
        // recomputed against the fixed spec when that spec passes isNonNegative.
        int width = ValueHelper.clampSize(widthSpec, this.config.layoutConfig.maxWidth);
        int height = ValueHelper.clampSize(heightSpec, this.config.layoutConfig.maxHeight);
        boolean fixedWidth = ValueHelper.isNonNegative(this.config.layoutConfig.widthSpec);
        boolean fixedHeight = ValueHelper.isNonNegative(this.config.layoutConfig.heightSpec);
        if (fixedWidth) {
            width = ValueHelper.clampSize(widthSpec, this.config.layoutConfig.widthSpec);
        }
        if (fixedHeight) {
            height = ValueHelper.clampSize(heightSpec, this.config.layoutConfig.heightSpec);
        }
        Dimension dimension = this.size;
        PaddingValues padding = this.config.layoutConfig.padding;
        int paddingLeft = padding.start;
        int paddingRight = padding.end;
        int paddingTop = padding.top;
        int paddingBottom = padding.bottom;
        // The size starts as the padding alone; the children's total width and the tallest child's
        // height are added at the end unless a fixed spec applies.
        dimension.width = paddingLeft + paddingRight;
        dimension.height = paddingTop + paddingBottom;
        int availableWidth = width - paddingLeft - paddingRight;
        int availableHeight = height - paddingTop - paddingBottom;
        Iterator iterator = this.children.iterator();
        int weightedMargins = 0;
        int maxChildHeight = 0;
        int totalWeight = 0;
        int usedWidth = 0;
        // Children without weight are measured first; weighted ones share the remaining width.
        while (iterator.hasNext()) {
            AbstractAdView child = (AbstractAdView) iterator.next();
            LayoutConfig params = child.config.layoutConfig;
            int weight = params.weight;
            if (weight > 0) {
                totalWeight += weight;
                // Writes -1 into the weighted child's own layout config before it is measured in
                // the second pass.
                params.widthSpec = -1;
                PaddingValues margin = params.margin;
                weightedMargins += margin.start + margin.end;
            } else {
                PaddingValues margin = params.margin;
                // Each child is offered the remaining width less its horizontal margins.
                // availableWidth then shrinks by the child's measured width plus margins, so later
                // children see less room.
                child.updateSize(availableWidth - (margin.start + margin.end), availableHeight - (margin.top + margin.bottom));
                Dimension childSize = child.size;
                int childMeasuredWidth = childSize.width;
                PaddingValues childMargin = child.config.layoutConfig.margin;
                int childWidth = childMeasuredWidth + childMargin.start + childMargin.end;
                availableWidth -= childWidth;
                usedWidth += childWidth;
                maxChildHeight = Math.max(maxChildHeight, childSize.height + childMargin.top + childMargin.bottom);
            }
        }
        if (totalWeight > 0) {
            // Example: 300 left, weighted margins of 20, and weights 1 and 2 give
            // floor(280*1/3)=93 and floor(280*2/3)=186, so flooring leaves 1 pixel unused.
            int weightedWidth = availableWidth - weightedMargins;
            for (AbstractAdView child : this.children) {
                LayoutConfig params = child.config.layoutConfig;
                int weight = params.weight;
                if (weight > 0) {
                    PaddingValues margin = params.margin;
                    int verticalMargin = margin.top + margin.bottom;
                    // Each weighted child gets the full available height less its vertical
                    // margins, like the unweighted ones.
                    child.updateSize((int) Math.floor((((float) weightedWidth) * 1.0f) * ((float) weight) / ((float) totalWeight)), availableHeight - verticalMargin);
                    Dimension childSize = child.size;
                    int childMeasuredWidth = childSize.width;
                    PaddingValues childMargin = child.config.layoutConfig.margin;
                    usedWidth += childMeasuredWidth + childMargin.start + childMargin.end;
                    maxChildHeight = Math.max(maxChildHeight, childSize.height + childMargin.top + childMargin.bottom);
                }
            }
        }
        // A fixed width ignores the children. Otherwise padding plus used width goes through
        // clampFieldId together with the width spec and the parent spec.
        if (fixedWidth) {
            dimension.width = width;
        } else {
            dimension.width += usedWidth;
            dimension.width = ValueHelper.clampFieldId(this.config.layoutConfig.widthSpec, dimension.width, widthSpec);
        }
        // Height follows the same rule, using the tallest child including its vertical margins.
        if (fixedHeight) {
            dimension.height = height;
        } else {
            dimension.height += maxChildHeight;
            dimension.height = ValueHelper.clampFieldId(this.config.layoutConfig.heightSpec, dimension.height, heightSpec);
        }
    }

    @Override
    public void layoutChildren() {
        PaddingValues padding = this.config.layoutConfig.padding;
        int left = padding.start;
        int top = padding.top;
        int ownWidth = this.size.width;
        for (AbstractAdView<?> child : this.children) {
            PaddingValues margin = child.config.layoutConfig.margin;
            int childLeft = left + margin.start;
            this.offsets.put(child, new Offset(childLeft, top + margin.top));
            // The next child starts after this child's measured width and end margin, so the
            // margins of neighbouring children add up rather than overlap.
            left = childLeft + child.size.width + child.config.layoutConfig.margin.end;
            child.layoutChildren();
        }
    }
}
