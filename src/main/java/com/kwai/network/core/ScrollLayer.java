/*
 * Lays out its children as a vertical stack inside a ScrollView. updateSize measures each child
 * against the available width and an unbounded height. It then sizes the layer from its padding
 * plus its content, unless an exact width or height is set. layoutChildren places the children top
 * to bottom using the same margins. The children are hosted in contentLayout, which attachTo nests
 * inside the ScrollView before the ScrollView is added to the parent container.
 */
package com.kwai.network.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * 滚动容器
 */
public class ScrollLayer extends ViewLayer<BaseModel> {

    /**
     * The outer view, which receives the measured size and the padding; contentLayout sits inside
     * it and is what getContainer returns.
     */
    public final ScrollView scrollView;
    public final FrameLayout contentLayout;

    public ScrollLayer(AbstractAdView.ViewParams<BaseModel> context) {
        super(context);
        this.scrollView = new ScrollView(this.config.adInfo.context);
        this.contentLayout = new FrameLayout(this.config.adInfo.context);
    }

    @Override
    public void updateSize(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultMinWidth = ValueHelper.clampSize(widthMeasureSpec, config.layoutConfig.maxWidth);
        int defaultMinHeight = ValueHelper.clampSize(heightMeasureSpec, config.layoutConfig.maxHeight);
        boolean hasExactlyWidth = ValueHelper.isNonNegative(config.layoutConfig.widthSpec);
        boolean hasExactlyHeight = ValueHelper.isNonNegative(config.layoutConfig.heightSpec);

        // A non-negative widthSpec or heightSpec counts as exact and is clamped against the
        // measure spec; otherwise the clamped maximum size is the default.
        int defaultWidth = hasExactlyWidth ?
            ValueHelper.clampSize(widthMeasureSpec, config.layoutConfig.widthSpec) : defaultMinWidth;
        int defaultHeight = hasExactlyHeight ?
            ValueHelper.clampSize(heightMeasureSpec, config.layoutConfig.heightSpec) : defaultMinHeight;

        // start from the padding, the content size is added below.
        size.width = config.layoutConfig.padding.start + config.layoutConfig.padding.end;
        size.height = config.layoutConfig.padding.top + config.layoutConfig.padding.bottom;
        int availableWidth = defaultWidth - size.width;
        int maxContentWidth = 0;
        int maxContentHeight = 0;
        // Each child gets the width left after this layer's padding and its own margins, and
        // Integer.MAX_VALUE for height, so its height is not limited by the viewport.
        for (AbstractAdView<?> taskListener : children) {
            // measure child size
            taskListener.updateSize(
                availableWidth - taskListener.config.layoutConfig.margin.start - taskListener.config.layoutConfig.margin.end,
                Integer.MAX_VALUE);
            maxContentWidth = Math.max(maxContentWidth,
                taskListener.size.width + taskListener.config.layoutConfig.margin.start
                    + taskListener.config.layoutConfig.margin.end);
            // Widths take the maximum while heights add up. With vertical padding 10 + 10 and two
            // children 50 and 30 tall, each with margins of 5 and 5, the height becomes 20 + 60 +
            // 40 = 120.
            maxContentHeight +=
                (taskListener.size.height + taskListener.config.layoutConfig.margin.top
                    + taskListener.config.layoutConfig.margin.bottom);
        }
        // use the exact layout width
        if (hasExactlyWidth) {
            size.width = defaultWidth;
        } else {
            size.width += maxContentWidth;
            size.width = ValueHelper.clampFieldId(config.layoutConfig.widthSpec, size.width, widthMeasureSpec);
        }

        // use the exact layout height or the content height
        if (hasExactlyHeight) {
            size.height = defaultHeight;
        } else {
            size.height += maxContentHeight;
            size.height = ValueHelper.clampFieldId(config.layoutConfig.heightSpec, size.height, heightMeasureSpec);
        }
        // Only the ScrollView is given the fixed size; contentLayout is set to wrap content in
        // onBind.
        ValueHelper.setFixedSize(scrollView, size.width, size.height);
    }

    @Override
    public void attachTo(ViewGroup container) {
        ValueHelper.attachView(this, scrollView, contentLayout);
        ValueHelper.attachView(this, container, scrollView);
        super.attachTo(container);
    }

    @Override
    public View getContentView() {
        return container == null ? scrollView : container;
    }

    /**
     * 排列自身子元素
     */
    @Override
    public void layoutChildren() {
        int nextPosition = 0;
        for (AbstractAdView<?> taskListener : children) {
            int left = taskListener.config.layoutConfig.margin.start;
            int top = nextPosition + taskListener.config.layoutConfig.margin.top;
            // Each child starts at its start margin and just below the previous child's bottom
            // margin. For children 50 and 30 tall, each with margins of 5 and 5, the tops are 5
            // and 65.
            offsets.put(taskListener, new Offset(left, top));
            nextPosition = top + taskListener.size.height + taskListener.config.layoutConfig.margin.bottom;
            taskListener.layoutChildren();
        }
    }

    @Override
    public BaseModel createModel() {
        return new ScrollState();
    }

    @Override
    public ViewGroup getContainer() {
        return contentLayout;
    }

    // 更新滚动条,处理滚动条
    @Override
    public void onLayoutApplied() {
        // The cast requires config.context to be a ScrollState; any other model type throws a
        // ClassCastException.
        scrollView.setVerticalScrollBarEnabled(((ScrollState) config.context).scrollBarEnabled);
    }

    @Override
    public void applyPadding() {
        // Padding is applied to the ScrollView, not to contentLayout.
        ValueHelper.applyPadding(scrollView, config.layoutConfig.padding);
    }

    @Override
    public ViewGroup getViewInternal() {
        return scrollView;
    }

    @Override
    public void onBind() {
        ValueHelper.setWrapContent(contentLayout);
    }
}
