// Stand-in for the hjq widget library (com.hjq.widget.layout.WrapRecyclerView): a RecyclerView that can show
// header and footer views around its adapter's items.
package com.hjq.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WrapRecyclerView extends RecyclerView {

    private static final int HEADER_TYPE = Integer.MIN_VALUE / 2;
    private static final int FOOTER_TYPE = HEADER_TYPE + 100000;

    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    private final WrapAdapter mWrapAdapter = new WrapAdapter();
    private Adapter<ViewHolder> mRealAdapter;
    private boolean mWrapped;

    public WrapRecyclerView(@NonNull Context context) {
        super(context);
    }

    public WrapRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The adapter is wrapped only while there are header or footer views. */
    @SuppressWarnings("unchecked")
    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapped) mRealAdapter.unregisterAdapterDataObserver(mWrapAdapter.mObserver);
        mWrapped = false;
        mRealAdapter = adapter;
        if (adapter == null || (mHeaders.isEmpty() && mFooters.isEmpty())) {
            super.setAdapter(adapter);
            return;
        }
        mWrapped = true;
        adapter.registerAdapterDataObserver(mWrapAdapter.mObserver);
        super.setAdapter(mWrapAdapter);
        // The real adapter learns its RecyclerView too (e.g. to set a default layout manager).
        adapter.onAttachedToRecyclerView(this);
    }

    private void onFixedViewsChanged() {
        if (mRealAdapter == null) return;
        if (mWrapped) mWrapAdapter.notifyDataSetChanged();
        else setAdapter(mRealAdapter);
    }

    public void addHeaderView(View view) {
        mHeaders.add(view);
        onFixedViewsChanged();
    }

    public void addFooterView(View view) {
        mFooters.add(view);
        onFixedViewsChanged();
    }

    public void removeHeaderView(View view) {
        if (mHeaders.remove(view)) onFixedViewsChanged();
    }

    public void removeFooterView(View view) {
        if (mFooters.remove(view)) onFixedViewsChanged();
    }

    public int getHeaderViewsCount() {
        return mHeaders.size();
    }

    public int getFooterViewsCount() {
        return mFooters.size();
    }

    private final class WrapAdapter extends Adapter<ViewHolder> {

        final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + mHeaders.size(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + mHeaders.size(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + mHeaders.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + mHeaders.size(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        };

        private int realCount() {
            return mRealAdapter == null ? 0 : mRealAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return mHeaders.size() + realCount() + mFooters.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeaders.size()) return HEADER_TYPE + position;
            int real = position - mHeaders.size();
            if (real < realCount()) return mRealAdapter.getItemViewType(real);
            return FOOTER_TYPE + real - realCount();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + mHeaders.size()) return new FixedHolder(mHeaders.get(viewType - HEADER_TYPE));
            if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + mFooters.size()) return new FixedHolder(mFooters.get(viewType - FOOTER_TYPE));
            return mRealAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (holder instanceof FixedHolder) return;
            mRealAdapter.onBindViewHolder(holder, position - mHeaders.size());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (holder instanceof FixedHolder) return;
            mRealAdapter.onBindViewHolder(holder, position - mHeaders.size(), payloads);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) mRealAdapter.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) mRealAdapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) mRealAdapter.onViewRecycled(holder);
        }
    }

    private static final class FixedHolder extends ViewHolder {
        FixedHolder(View view) {
            super(view);
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
