/*
 * Binds the activity_exchange_store layout into a holder of its root RelativeLayout and six
 * children: a StatusLayout, the coin container and balance text, the list and its
 * SmartRefreshLayout, and the title bar. bind looks up each child by id and throws on the first
 * one missing. inflate produces the view tree and hands its root to bind. The constructor takes
 * the children in an order that differs from the field declarations, and bind follows the
 * constructor's order.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.StatusLayout;
import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityExchangeStoreBinding implements ViewBinding {

    public final RelativeLayout root;

    public final LinearLayout coinContainer;

    public final WrapRecyclerView exchangeList;

    public final SmartRefreshLayout refreshLayout;

    public final StatusLayout statusLayout;

    public final TitleBar titleBar;

    public final TextView coinBalance;

    /**
     * Parameters run root, statusLayout, coinContainer, exchangeList, refreshLayout, titleBar,
     * coinBalance. This is not the field order above, so match arguments to these parameters, not
     * to the field list.
     */
    public ActivityExchangeStoreBinding(RelativeLayout root, StatusLayout statusLayout,
            LinearLayout coinContainer, WrapRecyclerView exchangeList,
            SmartRefreshLayout refreshLayout, TitleBar titleBar, TextView coinBalance) {
        this.root = root;
        this.statusLayout = statusLayout;
        this.coinContainer = coinContainer;
        this.exchangeList = exchangeList;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.coinBalance = coinBalance;
    }

    @NonNull
    public static ActivityExchangeStoreBinding bind(@NonNull View view) {
        // Lookups run in constructor order, starting with hl_status_hint. The first id that is
        // missing stops bind with a NullPointerException naming that id's resource.
        int id = R.id.hl_status_hint;
        StatusLayout statusLayout = ViewBindings.findChildViewById(view, id);
        if (statusLayout == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode(9305).concat(resourceName));
        }
        id = R.id.ll_coin_container;
        LinearLayout coinContainer = ViewBindings.findChildViewById(view, id);
        if (coinContainer == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode(9305).concat(resourceName));
        }
        id = R.id.rv_exchange_list;
        WrapRecyclerView exchangeList = ViewBindings.findChildViewById(view, id);
        if (exchangeList == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode(9305).concat(resourceName));
        }
        id = R.id.srl_refresh;
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
        if (refreshLayout == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode(9305).concat(resourceName));
        }
        id = R.id.title_bar;
        TitleBar titleBar = ViewBindings.findChildViewById(view, id);
        if (titleBar == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode(9305).concat(resourceName));
        }
        // tv_coin_balance is taken as a plain TextView, so any TextView subclass under this id
        // binds. A view of another type fails with ClassCastException on assignment.
        id = R.id.tv_coin_balance;
        TextView coinBalance = ViewBindings.findChildViewById(view, id);
        if (coinBalance == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode(9305).concat(resourceName));
        }

        // The root is cast to RelativeLayout without a check, and the children are passed in
        // constructor order, with statusLayout first.
        return new ActivityExchangeStoreBinding((RelativeLayout) view,
                                                statusLayout,
                                                coinContainer,
                                                exchangeList,
                                                refreshLayout,
                                                titleBar,
                                                coinBalance);
    }

    @NonNull
    public static ActivityExchangeStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExchangeStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and attaches by hand only when asked, so parent must be non-null if
        // attachToParent is true. bind then runs on the same root either way.
        View root = inflater.inflate(R.layout.activity_exchange_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Returns the same object as getRoot, typed as RelativeLayout so callers need no cast.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return root;
    }

}
