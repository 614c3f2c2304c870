/*
 * Wraps one RecyclerView whose adapter shows nodes that are already rendered. addItem appends a
 * node and refreshes the whole adapter. Each position has its own view type, so a holder is
 * created per position, sized from that node's layout width and height, and binding moves the
 * node's existing view into the holder's FlexView. Attach, detach, size, layout and measure
 * callbacks go to the listener from setListener, and onMeasure measures with the specs that
 * listener returns. setOrientation supplies the RecyclerView's layout manager.
 */
package com.bytedance.sdk.openadsdk.core.list;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SigL360;
import com.bytedance.adsdk.ugeno.bjc_2;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.flex.FlexView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecyclerContainer extends FrameLayout {

    /**
     * A copy-on-write list lets the adapter read while addItem appends; each append copies the
     * backing array.
     */
    private final List<NodeHolder> items = new CopyOnWriteArrayList<>();
    private final RecyclerView recyclerView;

    private final ItemAdapter adapter = new ItemAdapter();

    /**
     * Stays null until setListener; every callback checks it first.
     */
    private bjc_2 listener;


    public RecyclerContainer(Context context) {
        super(context);
        this.recyclerView = new RecyclerView(context);
        // Adding the RecyclerView here gives it the FrameLayout's default layout params, which
        // applySize later reads and edits.
        addView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch event is reported to DetectTouchUtils, then dispatched normally with its
        // result unchanged.
        DetectTouchUtils.viewOnTouch(SigL360.d(583), this, event);
        return super.dispatchTouchEvent(event);
    }

    public void setListener(bjc_2 listener) {
        this.listener = listener;
    }

    public void addItem(NodeHolder child) {
        // Null nodes are ignored and duplicates are not checked.
        if (child == null) return;
        items.add(child);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final ViewGroup container;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The cast needs a ViewGroup; createItemHolder always passes a FlexView.
            this.container = (ViewGroup) itemView;
        }

        public void bindItem(NodeHolder child) {
            View view = child.getView();
            // A view can have only one parent, and addView throws for a view that still has one,
            // so the node's view is detached from any earlier holder first.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }

            // Clears the holder so it shows only this node.
            container.removeAllViews();
            FlexView.LayoutParams layoutParams =
                    new FlexView.LayoutParams(child.getLayoutWidth(), child.getLayoutHeight());
            container.addView(view, layoutParams);
        }
    }


    public class ItemAdapter extends RecyclerView.Adapter {

        private ItemAdapter() {
        }

        @Override
        public int getItemViewType(int position) {
            // The position doubles as the view type, so onCreateViewHolder gets it back as
            // viewType: position 3 gives viewType 3 and items.get(3).
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View itemContainer = new FlexView(parent.getContext());
            // viewType equals the adapter position, because getItemViewType returns the position.
            NodeHolder child = items.get(viewType);
            // The container is sized with the node's layout width and height.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(child.getLayoutWidth(), child.getLayoutHeight());
            itemContainer.setLayoutParams(params);
            return new ItemViewHolder(itemContainer);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemViewHolder) holder, position);
        }

        public void bindItem(ItemViewHolder viewHolder, int position) {
            viewHolder.bindItem(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            // Attach is forwarded through listener.uym and detach through listener.cc.
            listener.uym();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.cc();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            listener.feh(w, h, oldw, oldh);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // listener.on runs before the frame lays out its children; listener.nb then receives the
        // final bounds.
        if (listener != null) listener.on();
        super.onLayout(changed, l, t, r, b);
        if (listener != null) listener.nb(l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (listener != null) {
            // The listener's returned pair replaces the incoming specs: wh[0] is used as the width
            // spec and wh[1] as the height spec. listener.bme follows once measuring is done.
            int[] wh = listener.nb(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(wh[0], wh[1]);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        if (listener != null) listener.bme();
    }

    public void setOrientation(int orientation) {
        // 1 means vertical and any other value horizontal; each call replaces the previous layout
        // manager.
        if (orientation == 1) {
            recyclerView.setLayoutManager(
                    new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        } else { // 默认 水平列表
            recyclerView.setLayoutManager(
                    new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }
    }

    public void applySize(JsonListWidget listWidget) {
        // Non-null because the constructor added the RecyclerView with default params.
        ViewGroup.LayoutParams params = this.recyclerView.getLayoutParams();
        params.width = listWidget.getLayoutWidth();
        params.height = listWidget.getLayoutHeight();
        this.recyclerView.setLayoutParams(params);
    }
}
