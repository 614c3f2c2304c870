package com.kwai.network.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One row of a page (PageLayoutBuilder keeps it under the row id): the frame the page's layout
 * rules place on the canvas. Written from PageLayoutBuilder's calls. The row's template view
 * (BaseAdView2/TemplateAdView, built from the same FeedItem) waits on the render tree
 * (NodeBuilderRegistry), which is out of the build, so the frame holds no content yet.
 */
public class ViewTask implements TaskConfig {
    public final Container container;
    public final FeedItem row;
    public FrameLayout root;

    public ViewTask(Container container, FeedItem row) {
        this.container = container;
        this.row = row;
    }

    /** Makes the row's frame, with a view id of its own for the rules that anchor on it. */
    @Override
    public void init() {
        if (root == null) {
            root = new FrameLayout(container.context);
            root.setId(View.generateViewId());
        }
    }

    /** Takes the frame off the canvas. */
    @Override
    public void destroy() {
        if (root != null && root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    @Override
    public View getRootView() {
        return root;
    }

    /** A page id finds this row's frame when it is the row's own id. */
    @Override
    public View getChildView(int id) {
        return id == getId() ? root : null;
    }

    @Override
    public ChildItem getChildItem(int i) {
        return null;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getId() {
        return row.kind;
    }

    @Override
    public String getTag() {
        return row.label;
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    /** A frame without content reports no layout of its own. */
    @Override
    public void setLayoutListener(TaskConfig.LayoutListener layoutListener) {
    }

    @Override
    public void setVisibility(int visibility) {
        if (root != null) {
            root.setVisibility(visibility);
        }
    }
}
