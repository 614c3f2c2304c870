package com.jalrilio.duanju.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.jalrilio.duanju.app.AppAdapter;
import com.jalrilio.duanju.databinding.TabItemDesignBinding;
import com.jalrilio.duanju.databinding.TabItemFilterBinding;
import com.jalrilio.duanju.databinding.TabItemHomeBinding;
import com.jalrilio.duanju.databinding.TabItemHottestBinding;
import com.jalrilio.duanju.databinding.TabItemSlidingBinding;
import com.jalrilio.duanju.http.api.TheaterApi;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : Tab strip adapter: one title per page, the selected one highlighted.
 *             The mode picks the item look (1 design, 2 sliding, 3 home, 4 hottest, 5 filter);
 *             a fixed strip shares one row, otherwise it scrolls horizontally.
 */
public final class TabAdapter extends AppAdapter<String> implements BaseAdapter.OnItemClickListener {

    public static final int TAB_MODE_DESIGN = 1;
    public static final int TAB_MODE_SLIDING = 2;
    public static final int TAB_MODE_HOME = 3;
    public static final int TAB_MODE_HOTTEST = 4;
    public static final int TAB_MODE_FILTER = 5;

    private final int tabMode;
    private final boolean fixed;
    private int selectedPosition = 0;
    @Nullable
    private OnTabListener listener;
    /** The channels behind the titles, in the same order (theater strips only). */
    private List<TheaterApi.ChannelBean> channels = new ArrayList<>();
    /** The grid of a fixed strip, so its column count can follow the titles. */
    @Nullable
    private GridLayoutManager gridLayoutManager;

    public TabAdapter(Context context) {
        this(context, TAB_MODE_DESIGN, true);
    }

    public TabAdapter(Context context, int mode, boolean fixed) {
        super(context);
        this.tabMode = mode;
        this.fixed = fixed;
        setOnItemClickListener(this);
    }

    /** Replaces every title; the selection stays where it is. */
    public void setData(@Nullable List<String> titles) {
        replaceItems(titles == null ? null : new ArrayList<>(titles));
        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanCount(Math.max(1, getItemCount()));
        }
    }

    public void setChannels(@Nullable List<TheaterApi.ChannelBean> channels) {
        this.channels = channels == null ? new ArrayList<>() : channels;
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    public void setOnTabListener(@Nullable OnTabListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return tabMode;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getAdapterContext());
        switch (viewType) {
            case TAB_MODE_SLIDING: {
                TabItemSlidingBinding b = TabItemSlidingBinding.inflate(inflater, parent, false);
                return new TabViewHolder(b.getRoot(), b.titleView, b.lineView, null);
            }
            case TAB_MODE_HOME: {
                TabItemHomeBinding b = TabItemHomeBinding.inflate(inflater, parent, false);
                return new TabViewHolder(b.getRoot(), b.titleView, null, b.iconView);
            }
            case TAB_MODE_HOTTEST: {
                TabItemHottestBinding b = TabItemHottestBinding.inflate(inflater, parent, false);
                return new TabViewHolder(b.getRoot(), b.titleView, null, null);
            }
            case TAB_MODE_FILTER: {
                TabItemFilterBinding b = TabItemFilterBinding.inflate(inflater, parent, false);
                return new TabViewHolder(b.getRoot(), b.titleView, null, null);
            }
            default: {
                TabItemDesignBinding b = TabItemDesignBinding.inflate(inflater, parent, false);
                return new TabViewHolder(b.getRoot(), b.titleView, b.lineView, null);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A strip is always laid out by the adapter: a fixed one shares one row, the others scroll.
        if (fixed) {
            gridLayoutManager = new GridLayoutManager(getAdapterContext(), Math.max(1, getItemCount()),
                    RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getAdapterContext(), RecyclerView.HORIZONTAL, false));
        }
        // Selection changes repaint two items; the default change animation would make them blink.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (selectedPosition == position) {
            return;
        }
        // Without a listener every tap selects; with one, only when it accepts the tab.
        if (listener == null || listener.onTabSelected(recyclerView, position)) {
            setSelectedPosition(position);
        }
    }

    private final class TabViewHolder extends AppViewHolder {

        private final android.widget.TextView titleView;
        @Nullable
        private final View lineView;
        @Nullable
        private final View iconView;

        TabViewHolder(View itemView, android.widget.TextView titleView, @Nullable View lineView, @Nullable View iconView) {
            super(itemView);
            this.titleView = titleView;
            this.lineView = lineView;
            this.iconView = iconView;
        }

        @Override
        public void onBindView(int position) {
            boolean selected = selectedPosition == position;
            titleView.setText(getItem(position));
            titleView.setSelected(selected);
            if (lineView != null) {
                lineView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            }
            if (iconView != null) {
                iconView.setVisibility(selected ? View.VISIBLE : View.GONE);
            }
        }
    }

    public interface OnTabListener {

        /**
         * A tab was tapped.
         *
         * @return whether the tab becomes the selected one
         */
        boolean onTabSelected(RecyclerView recyclerView, int position);
    }
}
