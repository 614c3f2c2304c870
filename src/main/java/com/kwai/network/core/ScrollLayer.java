package com.kwai.network.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * 滚动容器
 */
public class ScrollLayer extends ViewLayer {

    /**
     * The scroll view is the outer view. contentLayout is its only child and the container that
     * child views attach to.
     */
    public final ScrollView scrollView;
    public final FrameLayout contentLayout;

    public ScrollLayer(TaskListener.PresenterContext context) {
        super(context);
        this.scrollView = new ScrollView(this.context.environment.appContext);
        this.contentLayout = new FrameLayout(this.context.environment.appContext);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultMinWidth = ViewUtils.clampIndex(widthMeasureSpec, context.layout.minWidth);
        int defaultMinHeight = ViewUtils.clampIndex(heightMeasureSpec, context.layout.minHeight);
        boolean hasExactlyWidth = ViewUtils.isNonNegative(context.layout.width);
        boolean hasExactlyHeight = ViewUtils.isNonNegative(context.layout.height);

        // A non-negative layout width is used as the exact width. Otherwise measuring starts from
        // the minimum.
        int defaultWidth = hasExactlyWidth ?
            ViewUtils.clampSize(widthMeasureSpec, context.layout.width) : defaultMinWidth;
        int defaultHeight = hasExactlyHeight ?
            ViewUtils.clampSize(heightMeasureSpec, context.layout.height) : defaultMinHeight;

        // start from the padding, the content size is added below.
        measuredSize.width = context.layout.padding.left + context.layout.padding.right;
        measuredSize.height = context.layout.padding.top + context.layout.padding.bottom;
        // Children get this width less their own margins, and an unbounded height so content can
        // be taller than the viewport.
        int availableWidth = defaultWidth - measuredSize.width;
        int maxContentWidth = 0;
        int maxContentHeight = 0;
        for (TaskListener taskListener : layoutGroup.members) {
            // measure child size
            taskListener.onMeasure(
                availableWidth - taskListener.context.layout.margin.left - taskListener.context.layout.margin.right,
                Integer.MAX_VALUE);
            // Width is the widest child including margins. Height is the sum of child heights and
            // vertical margins, since children stack vertically, e.g. heights 100 and 50 with 10
            // top margin each give 170.
            maxContentWidth = Math.max(maxContentWidth,
                taskListener.measuredSize.width + taskListener.context.layout.margin.left
                    + taskListener.context.layout.margin.right);
            maxContentHeight +=
                (taskListener.measuredSize.height + taskListener.context.layout.margin.top
                    + taskListener.context.layout.margin.bottom);
        }
        // use the exact layout width
        if (hasExactlyWidth) {
            measuredSize.width = defaultWidth;
        } else {
            measuredSize.width += maxContentWidth;
            measuredSize.width = ViewUtils.clampFieldId(context.layout.width, measuredSize.width, widthMeasureSpec);
        }

        // use the exact layout height or the content height
        if (hasExactlyHeight) {
            measuredSize.height = defaultHeight;
        } else {
            measuredSize.height += maxContentHeight;
            measuredSize.height = ViewUtils.clampFieldId(context.layout.height, measuredSize.height, heightMeasureSpec);
        }
        // Only the scroll view gets a fixed size. The content layout wraps its content (onBind),
        // so it can scroll.
        ValueHelper.setFixedSize(scrollView, measuredSize.width, measuredSize.height);
    }

    @Override
    public void onAttach(ViewGroup container) {
        // The content layout goes into the scroll view before the scroll view goes into the
        // container, and both happen before the base attach.
        ValueHelper.attachView(this, scrollView, contentLayout);
        ValueHelper.attachView(this, container, scrollView);
        super.onAttach(container);
    }

    @Override
    public View getContentView() {
        return wrapper == null ? scrollView : wrapper;
    }

    /**
     * 排列自身子元素
     */
    @Override
    public void layoutChildren() {
        // Children stack top to bottom at their left margin. The next top is the previous top plus
        // its height plus its bottom margin.
        int nextPosition = 0;
        for (TaskListener<?> taskListener : children) {
            int left = taskListener.context.layout.margin.left;
            int top = nextPosition + taskListener.context.layout.margin.top;
            childPositions.put(taskListener, new ChildPosition(left, top));
            nextPosition = top + taskListener.measuredSize.height + taskListener.context.layout.margin.bottom;
            taskListener.layoutChildren();
        }
    }

    @Override
    public BaseModel createLayoutParams() {
        return new ScrollState();
    }

    @Override
    public ViewGroup getContainer() {
        return contentLayout;
    }

    // 更新滚动条,处理滚动条
    @Override
    public void updateScrollBar() {
        // The model must be the ScrollState from createLayoutParams, or this cast throws.
        scrollView.setVerticalScrollBarEnabled(((ScrollState) context.model).scrollBarEnabled);
    }

    @Override
    public void applyPadding() {
        ViewUtils.applyPadding(scrollView, context.layout.padding);
    }

    @Override
    public ViewGroup getViewInternal() {
        return scrollView;
    }

    @Override
    public void onBind() {
        ViewUtils.setWrapContent(contentLayout);
    }
}
