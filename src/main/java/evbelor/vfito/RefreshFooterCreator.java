/*
 * Implements DefaultRefreshFooterCreator by passing the context and refresh layout, in that order,
 * to AppApplication.Companion.createFooter and returning that footer unchanged.
 */
package evbelor.vfito;

import android.content.Context;

import com.jalrilio.duanju.app.AppApplication;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;

public final class RefreshFooterCreator implements DefaultRefreshFooterCreator {

    /**
     * Neither constructor stores anything, so every instance behaves the same.
     */
    public RefreshFooterCreator() {}

    @Override
    public final RefreshFooter createRefreshFooter(Context context, RefreshLayout refreshLayout) {
        return AppApplication.Companion.createFooter(context, refreshLayout);
    }

    public RefreshFooterCreator(int i) {}
}
