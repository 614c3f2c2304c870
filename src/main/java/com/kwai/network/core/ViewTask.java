package com.kwai.network.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a page (PageLayoutBuilder keeps it under the row id): the row's frame, which the page's
 * layout rules place on the canvas, and the template view built in it from the row's layout spec
 * (BaseAdView2, which names this class TemplateAdView: the same row, the same Container). Written
 * from PageLayoutBuilder's and BaseAdView2's calls.
 */
public class ViewTask extends BaseAdView2 {
    /** The render task of the row's template: its spec, canvas size, services and root view. */
    public TaskState renderState;

    public ViewTask(Container container, FeedItem row) {
        super(container, row);
    }

    /** The task's state is its template's render task. */
    @Override
    public TaskState getState() {
        return renderState;
    }

    /** Takes the frame off the canvas. */
    @Override
    public void destroy() {
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }

    /** A page id finds this row's frame when it is the row's own id. */
    @Override
    public View getChildView(int id) {
        return id == getId() ? container : null;
    }

    @Override
    public ChildItem getChildItem(int i) {
        return null;
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public int getPosition() {
        return 0;
    }
}
