// Stand-in for the hjq widget library (com.hjq.widget.layout.WrapRecyclerView): a RecyclerView that can show
// footer views after its adapter's items (the adapter is wrapped only while there are footers).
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

    private static final int FOOTER_TYPE = Integer.MIN_VALUE / 2;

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

    @SuppressWarnings("unchecked")
    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapped) mRealAdapter.unregisterAdapterDataObserver(mWrapAdapter.mObserver);
        mWrapped = false;
        mRealAdapter = adapter;
        if (adapter == null || mFooters.isEmpty()) {
            super.setAdapter(adapter);
            return;
        }
        mWrapped = true;
        adapter.registerAdapterDataObserver(mWrapAdapter.mObserver);
        super.setAdapter(mWrapAdapter);
        // The real adapter learns its RecyclerView too (e.g. to set a default layout manager).
        adapter.onAttachedToRecyclerView(this);
    }

    public void addFooterView(View view) {
        mFooters.add(view);
        if (mRealAdapter == null) return;
        if (mWrapped) mWrapAdapter.notifyDataSetChanged();
        else setAdapter(mRealAdapter);
    }

    private final class WrapAdapter extends Adapter<ViewHolder> {

        /** Changes of the real adapter, passed on (footers come after its items, so positions stay). */
        final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start, count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start, count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        };

        @Override
        public int getItemCount() {
            return mRealAdapter.getItemCount() + mFooters.size();
        }

        @Override
        public int getItemViewType(int position) {
            int real = mRealAdapter.getItemCount();
            return position < real ? mRealAdapter.getItemViewType(position) : FOOTER_TYPE + position - real;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + mFooters.size()) return new FooterHolder(mFooters.get(viewType - FOOTER_TYPE));
            return mRealAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!(holder instanceof FooterHolder)) mRealAdapter.onBindViewHolder(holder, position);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!(holder instanceof FooterHolder)) mRealAdapter.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) mRealAdapter.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) mRealAdapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) mRealAdapter.onViewRecycled(holder);
        }
    }

    private static final class FooterHolder extends ViewHolder {
        FooterHolder(View view) {
            super(view);
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
