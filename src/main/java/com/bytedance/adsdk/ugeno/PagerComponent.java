package com.bytedance.adsdk.ugeno;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.adsdk.ugeno.core.ViewComponent;
import com.bytedance.adsdk.ugeno.listener.PageChangeListener;

/**
 * UGen's pager widget (core.express.video.ExpressVideoController binds a template's pager node): its child nodes
 * are its pages, one shown at a time. The pager loops, so a position past either end shows the page at that
 * position modulo the page count; a page set tells the PageChangeListener.
 */
public class PagerComponent extends ViewComponent<FrameLayout> {
    private PageChangeListener listener;

    public PagerComponent(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return new FrameLayout(context);
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the page at the position. A page set by code is no user's scroll, and the pager plays nothing of its own,
     * so those flags are false.
     */
    public void setCurrentItem(int position) {
        int count = children.size();
        if (count == 0) {
            return;
        }
        int item = (position % count + count) % count;
        for (int i = 0; i < count; i++) {
            View page = children.get(i).getView();
            if (page != null) {
                page.setVisibility(i == item ? View.VISIBLE : View.GONE);
            }
        }
        if (listener != null) {
            listener.onPageSelected(false, item);
            listener.onPageChanged(false, item, position, false, false);
        }
    }
}
