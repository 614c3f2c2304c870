package com.bytedance.adsdk.ugeno.listener;

/**
 * Hears a UGen pager's pages (ugeno.PagerComponent.setOnPageChangeListener). The first flag says whether the change
 * came from the user's hand; item is the page's index among the pager's pages, position the pager's own (which
 * may run past the last page when the pager loops).
 */
public interface PageChangeListener {
    void onPageChanged(boolean fromUser, int item, int position, boolean playing, boolean muted);

    void onPageScrolled(boolean fromUser, int item, float offset, int position);

    void onPageSelected(boolean fromUser, int item);
}
