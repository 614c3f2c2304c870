/*
 * Feeds a list of episodes into RecyclerView rows that each hold a player view, cover image, seek
 * bar, lock overlay and side controls. onBindViewHolder hands each VodCollectionBean to
 * VideoViewHolder.bind. bind fills the row from the episode and from the shared detailItem, and
 * sets cover visibility from currentPosition and playbackProgress, which setData or setupData
 * install. Taps on row controls go through the holder's dispatch methods to the
 * OnVideoDetailClickListener, while player gestures, retry and seeking go to the
 * DetailAdapterCallbacks given at construction. The bind, show, hide and reset methods and the
 * payload overload restyle a row without a full rebind, and preloadAhead fetches the next three
 * covers into Glide's cache.
 */
package com.jalrilio.duanju.ui.home.cache.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.StringDecoder;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.other.AppUtils;
import com.jalrilio.duanju.other.FunUtil;
import com.jalrilio.duanju.other.MLog;
import com.jalrilio.duanju.other.StatsUtil;
import com.jalrilio.duanju.ui.activity.InviteActivity;
import com.jalrilio.duanju.ui.home.widget.ExpandableTextView2;
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean;
import com.jalrilio.duanju.ui.home.bean.VodItemBean;
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager;
import com.jalrilio.duanju.widget.AdCountdownView;
import com.hjq.shape.layout.ShapeLinearLayout;

import java.util.HashMap;
import java.util.List;

/**
 * 单播放器的RecyclerView适配器
 * 主要功能：
 * 1. 视图复用管理
 * 2. 数据绑定
 * 3. 预加载管理
 */
public class SinglePlayerCacheDetailAdapter extends RecyclerView.Adapter<SinglePlayerCacheDetailAdapter.VideoViewHolder> {

    /**
     * The adapter keeps this list by reference and mutates it in insertCollections,
     * appendCollections and prependCollections, so the list must support add and the caller sees
     * those changes. setData and setupData replace the reference.
     */
    public List<VodCollectionBean> collections;
    /**
     * Used for Glide requests, resource lookups and starting the invite screen; rows inflate from
     * the parent's context instead.
     */
    public Context context;


    public VideoPlayerManager playerManager;
    /**
     * Receives row control taps through the holder's dispatch methods. Each dispatch checks it for
     * null, so taps before setClickListener is called do nothing.
     */
    public SinglePlayerCacheDetailAdapter.OnVideoDetailClickListener clickListener;
    /**
     * Receives player-level events such as seeking, retry, long press and touch. It is final, so
     * it stays the same for the adapter's lifetime; most call sites still check it for null.
     */
    public final DetailAdapterCallbacks callbacks;
    /**
     * Scratch field that preloadAhead overwrites with each candidate it checks. After a call at
     * position p with 6 items left ahead, it holds the item at p+3, whether or not that item was
     * preloaded.
     */
    public VodCollectionBean currentCollection = null;
    // 状态恢复相关
    public VodItemBean detailItem;
    /**
     * Index of the episode whose cover bind hides when playbackProgress is above zero; -1 matches
     * no row.
     */
    public int currentPosition = -1;
    /**
     * Only its sign is read here. A value above zero turns on cover switching in bind, while zero
     * leaves cover visibility as the recycled row had it.
     */
    public long playbackProgress = 0;

    public int lastPosition = -1;

    // 预加载管理
    public HashMap<String, String> preloadedUrls = new HashMap<>();

    public int getLastPosition() {
        return lastPosition;
    }

    /**
     * Stores all four arguments as given. The click listener comes later through setClickListener,
     * so it can still be null when the first rows bind.
     */
    public SinglePlayerCacheDetailAdapter(List<VodCollectionBean> collections, Context context, VideoPlayerManager playerManager, DetailAdapterCallbacks callbacks) {
        this.collections = collections;
        this.context = context;
        this.playerManager = playerManager;
        this.callbacks = callbacks;
    }


    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself. The
     * holder constructor looks up the views and wires the item-independent listeners once per
     * holder, not once per bind.
     */
    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(com.jalrilio.duanju.R.layout.item_home_cache_single_player_detail, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * Full bind path, also reached from the payload overload when no payloads are given.
     * collections.get throws if position is outside the list, so list changes and notify calls
     * must stay in step.
     */
    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(73468) + position + StringDecoder.d(73469) + holder.hashCode());

        VodCollectionBean collection = collections.get(position);
        holder.bind(collection, position);
    }

    @Override
    public int getItemCount() {
        // Reads whichever list setData or setupData last installed, or the constructor's list if
        // neither has run.
        return collections.size();
    }

    /**
     * 预加载后面3个视频的封面图
     */

    public void preloadAhead(int position) {
        // 预加载后面第1个视频的封面图
        if (position + 1 < collections.size()) {
            // Each offset +1, +2 and +3 is checked separately against the list end. With 10 items
            // at position 8, only index 9 is checked; at position 9, nothing is. The key is the
            // vod id, a separator and the episode order, so an episode reached twice is preloaded
            // only once while its key stays in preloadedUrls.
            currentCollection = collections.get(position + 1);
            if (!preloadedUrls.containsKey(currentCollection.getVod_id() + StringDecoder.d(638) + currentCollection.getCollection_order())) {
                preloadedUrls.put(currentCollection.getVod_id() + StringDecoder.d(638) + currentCollection.getCollection_order(),
                        currentCollection.getImg_url());
                // The URL is recorded before the Glide request is issued, so a preload that fails
                // or is still running already counts as done for this key.
                preloadImage(position + 1, currentCollection);

            }
        }
        // 预加载后面第2个视频的封面图
        if (position + 2 < collections.size()) {
            // Runs even when the first item ahead was skipped as already preloaded, so each offset
            // is judged on its own.
            currentCollection = collections.get(position + 2);
            if (!preloadedUrls.containsKey(currentCollection.getVod_id() + StringDecoder.d(638) + currentCollection.getCollection_order())) {
                preloadedUrls.put(currentCollection.getVod_id() + StringDecoder.d(638) + currentCollection.getCollection_order(),
                        currentCollection.getImg_url());
                preloadImage(position + 2, currentCollection);

            }
        }
        // 预加载后面第3个视频的封面图
        if (position + 3 < collections.size()) {
            // Last offset; when this index exists, currentCollection is left pointing at it after
            // the call.
            currentCollection = collections.get(position + 3);
            if (!preloadedUrls.containsKey(currentCollection.getVod_id() + StringDecoder.d(638) + currentCollection.getCollection_order())) {
                preloadedUrls.put(currentCollection.getVod_id() + StringDecoder.d(638) + currentCollection.getCollection_order(),
                        currentCollection.getImg_url());
                preloadImage(position + 3, currentCollection);

            }
        }
    }

    /**
     * 预加载图片
     */
    public final void preloadImage(int position, VodCollectionBean collection) {
        // position only feeds the log message. Glide's preload fetches the image into its caches
        // without a target view, under the lifecycle tied to context.
        MLog.errorValue(StringDecoder.d(73470) + position);

        // 预加载封面图
        Glide.with(context)
                .load(collection.getImg_url())
                .preload();
    }
    /**
     * Shows the episode bar, detail bar and seek bar, and hides the info, right and top-right
     * panels and the play icon with INVISIBLE. INVISIBLE keeps their layout space, so the row does
     * not shift when showBottomControls brings them back. A null holder is ignored.
     */
    public void resetControls(VideoViewHolder holder) {
        MLog.infoTagged(StringDecoder.d(1369),  StringDecoder.d(1563) + holder);

        if (holder != null) {
            holder.hejiLayout.setVisibility(View.VISIBLE);
            holder.detailBottomLayout.setVisibility(View.VISIBLE);
            holder.seekBar.setVisibility(View.VISIBLE);
            holder.bottomInfoLayout.setVisibility(View.INVISIBLE);
            holder.rightPanel.setVisibility(View.INVISIBLE);
            if (holder.topRightPanel != null) {
                holder.topRightPanel.setVisibility(View.INVISIBLE);
            }
            holder.playPauseView.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Shows the lock overlay, then styles it from two stored integers and AppUtils' remaining
     * count. A stored limit of 100 or more returns right after showing the overlay, leaving the ad
     * views as they were. When the remaining count has reached the limit (remaining 5, limit 5),
     * the countdown view is shown. A zero second value makes it a static white prompt; any other
     * value dims the count, swaps the background and starts a countdown. Below the limit, the
     * title is shown instead.
     */
    public void bindLockState(VideoViewHolder holder) {
        if (holder != null) {
            holder.lockLayout.setVisibility(View.VISIBLE);

            if (SPUtils.getInstance().getInt(StringDecoder.d(1566)) >= 100) {
                return;
            }
            if (AppUtils.INSTANCE.getRemainingCount() >= SPUtils.getInstance().getInt(StringDecoder.d(1566))) {

                if (SPUtils.getInstance().getInt(StringDecoder.d(1397), 0) == 0) {
                    holder.adCountdownView.setVisibility(View.VISIBLE);
                    holder.adLookTitleView.setVisibility(View.GONE);
                    holder.adLookNumView.setVisibility(View.GONE);
                    holder.adCountdownView.setText(context.getString(R.string.get_free_coin_to_unlock));
                    holder.adCountdownView.setTextColor(context.getResources().getColor(com.hjq.base.R.color.white));

                } else {
                    holder.adCountdownView.setVisibility(View.VISIBLE);
                    holder.adLookTitleView.setVisibility(View.GONE);
                    holder.adLookNumView.setTextColor(context.getResources().getColor(R.color.color_33ffffff));
                    holder.adLockLayout.setBackground(context.getDrawable(R.drawable.bg_home_detail_ad_look_end));

                    // Only in the mode where isModeNotTwo is false is the top gold button shown
                    // here; in the other mode the gold buttons keep the state bind gave them.
                    if (!AppUtils.INSTANCE.isModeNotTwo()) {
                        holder.goldTopButton.setVisibility(View.VISIBLE);
                        holder.goldBottomButton.setVisibility(View.GONE);
                    }


                    // stopCountdown runs before every startCountdown in this branch, so repeated
                    // calls on one holder always stop before starting again. The start value comes
                    // from secondsUntilMidnight on API 26 and up, and from secondsLeftInDay on
                    // older devices.
                    holder.adCountdownView.stopCountdown();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        holder.adCountdownView.startCountdown(AppUtils.INSTANCE.secondsUntilMidnight());
                    } else {
                        holder.adCountdownView.startCountdown(AppUtils.INSTANCE.secondsLeftInDay());
                    }
                }
            } else {
                // Below the limit, the count text goes back to white and the title replaces the
                // countdown.
                holder.adLookNumView.setTextColor(context.getResources().getColor(com.hjq.base.R.color.white));

                holder.adCountdownView.setVisibility(View.GONE);
                holder.adLookTitleView.setVisibility(View.VISIBLE);
            }


        }
    }

    /**
     * Only hides the overlay. The ad views inside keep whatever state bindLockState or
     * bindAdLookState left, so showing the overlay again without a rebind shows that old state.
     */
    public void hideLockOverlay(VideoViewHolder holder) {
        if (holder != null) {
            holder.lockLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Counterpart of hideControls for the panels, but it does not touch seekBar or playPauseView.
     * A seek bar hidden by hideControls stays GONE until resetControls runs. A null holder is
     * ignored.
     */
    public void showBottomControls(VideoViewHolder holder) {
        if (holder != null) {
            holder.bottomInfoLayout.setVisibility(View.VISIBLE);
            holder.rightPanel.setVisibility(View.VISIBLE);
            if (holder.topRightPanel != null) {
                holder.topRightPanel.setVisibility(View.VISIBLE);
            }
            holder.hejiLayout.setVisibility(View.VISIBLE);
            holder.detailBottomLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Unlike resetControls, the episode bar, detail bar and seek bar use GONE and give up their
     * layout space, while the panels and play icon use INVISIBLE.
     */
    public void hideControls(VideoViewHolder holder) {
        if (holder != null) {
            holder.hejiLayout.setVisibility(View.GONE);
            holder.detailBottomLayout.setVisibility(View.GONE);
            holder.seekBar.setVisibility(View.GONE);
            holder.bottomInfoLayout.setVisibility(View.INVISIBLE);
            holder.rightPanel.setVisibility(View.INVISIBLE);
            if (holder.topRightPanel != null) {
                holder.topRightPanel.setVisibility(View.INVISIBLE);
            }
            holder.playPauseView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Switches the overlay from the countdown style back to the watch-ad style and writes the
     * count text. Remaining 2 and limit 5 give the resource text, 2, a separator, 5 and a suffix.
     * Like bindLockState, it returns early when the stored limit is 100 or more. Only in the mode
     * where isModeNotTwo is false does it also swap the gold buttons and background; in the other
     * mode those keep their earlier state.
     */
    public void bindAdLookState(VideoViewHolder holder) {
        if (holder != null) {
            if (SPUtils.getInstance().getInt(StringDecoder.d(1566)) >= 100) {
                return;
            }

            if (!AppUtils.INSTANCE.isModeNotTwo()) {
                holder.goldTopButton.setVisibility(View.GONE);
                holder.goldBottomButton.setVisibility(View.VISIBLE);
                holder.adLockLayout.setBackground(context.getDrawable(R.drawable.bg_home_detail_look_unlock));

            }
            holder.adCountdownView.setVisibility(View.GONE);
            holder.adLookTitleView.setVisibility(View.VISIBLE);
            holder.adLookNumView.setVisibility(View.VISIBLE);

            holder.adLookNumView.setTextColor(context.getResources().getColor(com.hjq.base.R.color.white));

            holder.adLookNumView.setText(context.getResources().getString(R.string.text_home_today_look_ad_text) +
                    AppUtils.INSTANCE.getRemainingCount() + StringDecoder.d(1152) + SPUtils.getInstance().getInt(StringDecoder.d(1566))+ StringDecoder.d(19914));


        }
    }

    /**
     * collect selects only the icon: 1 shows the selected icon and any other value the plain one.
     * Both branches write the same formatted count from vodData, so vodData must be non-null
     * whenever holder is.
     */
    public void bindCollectState(int collect, VideoViewHolder holder, VodItemBean vodData) {
        if (holder != null) {
            if (collect == 1) {
                holder.collectIcon.setImageResource(R.drawable.ic_home_collect_selector);
                holder.collectCountView.setText(FunUtil.INSTANCE.formatCount(vodData.getCollect_count()));
            } else {
                holder.collectIcon.setImageResource(R.drawable.ic_home_collect);
                holder.collectCountView.setText(FunUtil.INSTANCE.formatCount(vodData.getCollect_count()));
            }


        }
    }

    /**
     * Reads is_like and like_count from the episode itself, while collect state comes from the
     * series in detailItem or vodData.
     */
    public void bindLikeState(VodCollectionBean collect, VideoViewHolder holder) {
        if (holder != null) {
            if (collect.is_like() == 1) {
                holder.likeIcon.setImageResource(R.drawable.ic_home_like_selector);
            } else {
                holder.likeIcon.setImageResource(R.drawable.ic_home_like);

            }
            holder.likeCountView.setText(FunUtil.INSTANCE.formatCount(collect.getLike_count()));

        }
    }

    /**
     * Payload path that repeats the detail part of bind and also calls showBottomControls. holder
     * is used without a null check after that call, so it must be non-null whenever detailItem is
     * set; with detailItem null, nothing changes.
     */
    public void bindDetail(VideoViewHolder holder) {
        if (detailItem != null) {
            //详情
            showBottomControls(holder);

            holder.titleView.setText(detailItem.getVod_name());
            holder.collectionCountView.setText(context.getResources().getString(R.string.text_home_detail_ji_ep) + detailItem.getVod_total());

            if (detailItem.is_collect() == 1) {
                holder.collectIcon.setImageResource(R.drawable.ic_home_collect_selector);
            } else {
                holder.collectIcon.setImageResource(R.drawable.ic_home_collect);
            }
            holder.collectCountView.setText(FunUtil.INSTANCE.formatCount(detailItem.getCollect_count()));

            // With an empty theme this sets label 1 to GONE, but the later block turns it
            // INVISIBLE, so the final state is INVISIBLE. With a theme, this first text is written
            // again below from the same first part.
            if (!StringUtils.isEmpty(detailItem.getTheme())) {
                holder.themeLabel1View.setText(detailItem.getTheme().split(StringDecoder.d(587))[0]);
            } else {
                holder.themeLabel1View.setVisibility(View.GONE);

            }

            if (!StringUtils.isEmpty(detailItem.getVod_blurb())) {
                holder.blurbView.setText(detailItem.getVod_blurb());

            }


            // Labels are filled from the split parts. Three or more parts fill all three and drop
            // the rest; a four-part theme leaves the fourth part unshown. Two parts fill the first
            // two labels and one part fills only the first. Labels not named in a branch keep the
            // visibility they already had. Each listener captures this call's themes array and
            // replaces any listener set by an earlier bind.
            if (!StringUtils.isEmpty(detailItem.getTheme())) {
                String[] themes = detailItem.getTheme().split(StringDecoder.d(587));
                if (themes.length >= 3) {

                    holder.themeLabel1View.setVisibility(View.VISIBLE);
                    holder.themeLabel2View.setVisibility(View.VISIBLE);
                    holder.themeLabel3View.setVisibility(View.VISIBLE);

                    holder.themeLabel1View.setText(themes[0]);
                    holder.themeLabel2View.setText(themes[1]);
                    holder.themeLabel3View.setText(themes[2]);

                    // 设置三个标签的点击事件
                    holder.themeLabel1View.setOnClickListener(v -> {
                        StatsUtil.trackViewClick(v);
                        holder.dispatchThemeText(themes[0]);
                    });

                    holder.themeLabel2View.setOnClickListener(v -> {
                        StatsUtil.trackViewClick(v);
                        holder.dispatchThemeText(themes[1]);
                    });

                    holder.themeLabel3View.setOnClickListener(v -> {
                        StatsUtil.trackViewClick(v);
                        holder.dispatchThemeText(themes[2]);
                    });
                } else if (themes.length == 2) {

                    holder.themeLabel1View.setVisibility(View.VISIBLE);
                    holder.themeLabel2View.setVisibility(View.VISIBLE);


                    holder.themeLabel1View.setText(themes[0]);
                    holder.themeLabel2View.setText(themes[1]);


                    // 设置两个标签的点击事件
                    holder.themeLabel1View.setOnClickListener(v -> {
                        StatsUtil.trackViewClick(v);
                        holder.dispatchThemeText(themes[0]);
                    });

                    holder.themeLabel2View.setOnClickListener(v -> {
                        StatsUtil.trackViewClick(v);
                        holder.dispatchThemeText(themes[1]);
                    });

                } else if (themes.length == 1) {
                    holder.themeLabel1View.setVisibility(View.VISIBLE);
                    holder.themeLabel1View.setText(themes[0]);
                    holder.themeLabel1View.setOnClickListener(v -> {
                        StatsUtil.trackViewClick(v);
                        holder.dispatchThemeText(themes[0]);
                    });
                }
            } else {
                holder.themeLabel1View.setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * 更新集合
     *
     * @param newCollections 缓存的新集合
     * @param start          新集合的起始索引
     */
    public void insertCollections(int start, List<VodCollectionBean> newCollections) {
        // The items are added at start, and the notified range begins at the same index.
        this.collections.addAll(start, newCollections);
        // List.addAll throws IndexOutOfBoundsException when start is below 0 or above the current
        // size. An empty newCollections inserts nothing and notifies a zero-length range.
        notifyItemRangeInserted(start, newCollections.size());
    }

    /**
     * 追加集合
     *
     * @param newCollections 缓存的新集合
     */
    public void appendCollections(List<VodCollectionBean> newCollections) {
        // The size is read before addAll, so with 10 items and 4 new ones the notified range
        // covers positions 10 to 13.
        int start = this.collections.size();
        this.collections.addAll(newCollections);
        notifyItemRangeInserted(start, newCollections.size());
    }

    /**
     * 前置集合
     *
     * @param newCollections 缓存的新集合
     */
    public void prependCollections(List<VodCollectionBean> newCollections) {
        // Every existing item moves down by newCollections.size(). Rows already bound keep the
        // position field from their last bind, so their dispatch methods report the old index
        // until rebound. The lambdas set in bind use getAdapterPosition and follow the shift.
        this.collections.addAll(0, newCollections);
        notifyItemRangeInserted(0, newCollections.size());
    }

    /**
     * 视频ViewHolder
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Episode and index from the last bind. The dispatch methods pass these to clickListener,
         * so they describe the row as it was at that bind.
         */
        public VodCollectionBean collection;
        /**
         * Stays -1 until the holder is first bound.
         */
        public int position = -1;

        public ImageView thumbnailView;
        public ImageView collectIcon;
        public ImageView likeIcon;
        public ImageView playPauseView;
        public TextView titleView;
        public TextView collectCountView;
        public TextView likeCountView;
        public TextView currentCollectionView;
        public TextView collectionCountView;
        public TextView themeLabel1View;
        public TextView themeLabel2View;
        public TextView themeLabel3View;
        public TextView adLookNumView;
        public TextView adLookTitleView;
        public AdCountdownView adCountdownView;
        public LinearLayout rightPanel;
        public LinearLayout bottomInfoLayout;
        public RelativeLayout hejiLayout;
        public LinearLayout detailBottomLayout;
        public LinearLayout adComingPromptLayout;
        public TextView adComingTitleView;
        public TextView adComingCancelView;
        public View joinVipView;
        public RelativeLayout speedLayout;
        public LinearLayout shareLayout;
        public LinearLayout lockLayout;
        public LinearLayout adLockLayout;
        public Button adPromptBuyButton;
        public Button adPromptWatchButton;
        public Button goldTopButton;
        public Button goldBottomButton;
        public LinearLayout downloadLayout;
        /**
         * Checked for null wherever it is used, as are moreTopView, speedTopView and
         * speedTopLayout.
         */
        public LinearLayout topRightPanel;
        public ImageView moreTopView;
        public TextView speedTopView;
        public LinearLayout speedTopLayout;
        public ExpandableTextView2 blurbView;
        public PlayerView playerView;
        public ImageView playLoadingView;
        public SeekBar seekBar;
        public LinearLayout timeLayout;
        public TextView currentTimeView;
        public TextView totalTimeView;
        public LinearLayout adPromptLayout;
        public LinearLayout errorLayout;
        public Button btnRetry;

        public ExoPlayer player;

        public ShapeLinearLayout inviteLayout;


        /**
         * Looks up every view once. bindListeners then wires the listeners that do not depend on
         * the item, and setTag lets code that holds only itemView get back to this holder.
         */
        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            blurbView = itemView.findViewById(com.jalrilio.duanju.R.id.expandTextView1);
            thumbnailView = itemView.findViewById(R.id.ivThumbnail);
            collectIcon = itemView.findViewById(R.id.ivCollect);
            likeIcon = itemView.findViewById(R.id.ivLikes);
            playPauseView = itemView.findViewById(R.id.ivPlayPause);
            titleView = itemView.findViewById(R.id.tvTitle);
            collectCountView = itemView.findViewById(R.id.tvCollect);
            likeCountView = itemView.findViewById(R.id.tvLikes);
            currentCollectionView = itemView.findViewById(R.id.tvCurrentCollection);
            collectionCountView = itemView.findViewById(R.id.tvCountCollection);
            themeLabel1View = itemView.findViewById(R.id.tv_label);
            themeLabel2View = itemView.findViewById(R.id.tv_label1);
            themeLabel3View = itemView.findViewById(R.id.tv_label2);
            adLookNumView = itemView.findViewById(R.id.tv_ad_look_num);
            adLookTitleView = itemView.findViewById(R.id.tv_ad_look_title);
            adCountdownView = itemView.findViewById(R.id.tv_ad_look_down);
            rightPanel = itemView.findViewById(R.id.rightPanel);
            bottomInfoLayout = itemView.findViewById(R.id.llBottomInfo);
            hejiLayout = itemView.findViewById(R.id.rlHeji);
            detailBottomLayout = itemView.findViewById(R.id.llDetailBot);
            adComingPromptLayout = itemView.findViewById(R.id.llAdComingPrompt);
            adComingTitleView = itemView.findViewById(R.id.tvAdComingTitle);
            adComingCancelView = itemView.findViewById(R.id.tvAdComingCancel);
            joinVipView = itemView.findViewById(R.id.ivJoinVip);
            speedLayout = itemView.findViewById(R.id.rlSpeed);
            shareLayout = itemView.findViewById(R.id.ll_share);
            lockLayout = itemView.findViewById(R.id.ll_lock);
            adLockLayout = itemView.findViewById(R.id.ll_ad_lock);
            adPromptLayout = itemView.findViewById(R.id.ll_ad_prompt);
            adPromptBuyButton = itemView.findViewById(R.id.btn_ad_prompt_buy);
            adPromptWatchButton = itemView.findViewById(R.id.btn_ad_prompt_watch);
            goldTopButton = itemView.findViewById(R.id.btn_gold_top);
            goldBottomButton = itemView.findViewById(R.id.btn_gold_bottom);
            downloadLayout = itemView.findViewById(R.id.ll_download);
            topRightPanel = itemView.findViewById(R.id.topRightPanel);
            moreTopView = itemView.findViewById(R.id.ivMoreTop);
            speedTopView = itemView.findViewById(R.id.tvSpeedTop);
            speedTopLayout = itemView.findViewById(R.id.llSpeedTop);

            playerView = itemView.findViewById(R.id.playerView);
            playLoadingView = itemView.findViewById(R.id.ivPlayLoading);
            seekBar = itemView.findViewById(R.id.seekBar);
            timeLayout = itemView.findViewById(R.id.llTime);
            currentTimeView = itemView.findViewById(R.id.tvCurrentTime);
            totalTimeView = itemView.findViewById(R.id.tvTotalTime);
            errorLayout = itemView.findViewById(R.id.errorLayout);
            btnRetry = itemView.findViewById(R.id.btnRetry);
            inviteLayout = itemView.findViewById(R.id.layout_invite);

            bindListeners();
            itemView.setTag(this);

        }

        /**
         * Fills the row for one episode and resets the listeners that need the adapter position.
         * Each call replaces the seek bar listener and the position-based listeners, loads the
         * cover and loading animation, applies the detailItem fields and styles the lock overlay.
         * Many views are shown or hidden only in some branches, so a recycled row keeps its
         * earlier state wherever no branch touches a view.
         */
        @SuppressLint("ClickableViewAccessibility")
        public void bind(VodCollectionBean collection, int position) {
            MLog.infoTagged(StringDecoder.d(1369),  StringDecoder.d(73466));

            this.collection = collection;
            this.position = position;
            // 仅在有播放进度时根据恢复位置切换封面图
            if (playbackProgress > 0) {
                if (currentPosition >= 0 && currentPosition == position) {
                    thumbnailView.setVisibility(View.GONE);
                } else {
                    thumbnailView.setVisibility(View.VISIBLE);
                }
            }
            // These lambdas read the holder's current adapter position when they run, so they
            // follow items shifted by later inserts.
            playerView.setOnClickListener(v -> onSpeedClick(getAdapterPosition(), v));
            // Returning true from the long-click handler consumes the press, so no click follows a
            // long press. The touch handler returns false, so click and long-click detection still
            // run.
            playerView.setOnLongClickListener(v -> onSpeedLayoutLongClick(getAdapterPosition(), v));
            playerView.setOnTouchListener((v, event) -> onPlayerTouch(getAdapterPosition(), v, event));
            // Replaces the listener bindListeners set on playPauseView. After the first bind, a
            // tap on it reaches callbacks.onPlayPauseRequested rather than dispatchPlayPauseClick.
            playPauseView.setOnClickListener(v -> onPlayerPlayPauseClick(getAdapterPosition(), v));
            btnRetry.setOnClickListener(v -> onRetryClick(getAdapterPosition(), v));


            // A fresh listener is set on every bind. It captures this holder, so its views are
            // always this row's.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // fromUser limits this to drags, so setProgress calls made from code leave the
                    // time label alone.
                    if (fromUser) {
                        // 更新显示的时间
                        currentTimeView.setText(getOuterAdapter().callbacks.formatTime(progress));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Starting a drag shows the time row, hides the info, side and top panels and
                    // the play icon, and stretches the bar to three times its height over 200 ms.
                    timeLayout.setVisibility(View.VISIBLE);
                    bottomInfoLayout.setVisibility(View.GONE);
                    if (rightPanel != null) {
                        rightPanel.setVisibility(View.GONE);
                    }
                    if (topRightPanel != null) {
                        topRightPanel.setVisibility(View.GONE);
                    }
                    if (playPauseView != null) {
                        playPauseView.setVisibility(View.GONE);
                    }
                    seekBar.animate().scaleY(3).setDuration(200).start();


                    if (callbacks != null) {
                        callbacks.onSeekStarted();
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // 获取拖动条的值
                    int progress = seekBar != null ? seekBar.getProgress() : 0;
                    timeLayout.setVisibility(View.GONE);
                    bottomInfoLayout.setVisibility(View.VISIBLE);
                    rightPanel.setVisibility(View.VISIBLE);
                    if (topRightPanel != null) {
                        topRightPanel.setVisibility(View.VISIBLE);
                    }
                    // The play icon stays GONE after the drag, while the panels above are
                    // restored.
                    playPauseView.setVisibility(View.GONE);
                    // Scales the bar back to normal height; the end action cancels any animation
                    // still pending on it.
                    seekBar.animate().scaleY(1).setDuration(200).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            seekBar.animate().cancel();
                        }
                    }).start();
                    // getAdapterPosition is read on release and is -1 (NO_POSITION) if the row has
                    // left the adapter meanwhile. The int progress is passed unchanged as
                    // positionMs.
                    if (callbacks != null) {
                        callbacks.onSeekCompleted(getAdapterPosition(), progress);
                    }
                }
            });
            // 加载播放中的加载动画
            Glide.with(context).load(R.drawable.ic_home_play_loading).into(playLoadingView);
            // getSubtitleView can return null, hence the check. A fraction of 0.3 places subtitles
            // 30% of the view height above its bottom edge.
            if (playerView.getSubtitleView() != null) {
                playerView.getSubtitleView().setBottomPaddingFraction(0.3f);
            }

            // When this stored flag is 0, joinVipView is hidden, and nothing in this class makes
            // it visible again. The same flag sets downloadLayout both ways further down.
            if (SPUtils.getInstance().getInt(StringDecoder.d(1472)) == 0) {
                joinVipView.setVisibility(View.GONE);
            }

            //详情
            if (detailItem != null) {

                titleView.setText(detailItem.getVod_name());
                collectionCountView.setText(context.getResources().getString(R.string.text_home_detail_ji_ep) + detailItem.getVod_total());

                if (detailItem.is_collect() == 1) {
                    collectIcon.setImageResource(R.drawable.ic_home_collect_selector);
                } else {
                    collectIcon.setImageResource(R.drawable.ic_home_collect);
                }
                collectCountView.setText(FunUtil.INSTANCE.formatCount(detailItem.getCollect_count()));


                if (!StringUtils.isEmpty(detailItem.getTheme())) {
                    themeLabel1View.setText(detailItem.getTheme().split(StringDecoder.d(587))[0]);
                } else {
                    themeLabel1View.setVisibility(View.GONE);

                }

                if (!StringUtils.isEmpty(detailItem.getVod_blurb())) {
                    blurbView.setText(detailItem.getVod_blurb());

                }


                if (!StringUtils.isEmpty(detailItem.getTheme())) {
                    String[] themes = detailItem.getTheme().split(StringDecoder.d(587));
                    if (themes.length >= 3) {

                        themeLabel1View.setVisibility(View.VISIBLE);
                        themeLabel2View.setVisibility(View.VISIBLE);
                        themeLabel3View.setVisibility(View.VISIBLE);

                        themeLabel1View.setText(themes[0]);
                        themeLabel2View.setText(themes[1]);
                        themeLabel3View.setText(themes[2]);

                        // 设置三个标签的点击事件
                        themeLabel1View.setOnClickListener(v -> {
                            onTriLabelFirstClick(themes, v);
                        });

                        themeLabel2View.setOnClickListener(v -> {
                            onTriLabelSecondClick(themes, v);
                        });

                        themeLabel3View.setOnClickListener(v -> {
                            onTriLabelThirdClick(themes, v);
                        });
                    } else if (themes.length == 2) {

                        themeLabel1View.setVisibility(View.VISIBLE);
                        themeLabel2View.setVisibility(View.VISIBLE);


                        themeLabel1View.setText(themes[0]);
                        themeLabel2View.setText(themes[1]);


                        // 设置两个标签的点击事件
                        themeLabel1View.setOnClickListener(v -> {
                            onDualLabelFirstClick(themes, v);
                        });

                        themeLabel2View.setOnClickListener(v -> {
                            onDualLabelSecondClick(themes, v);
                        });

                    } else if (themes.length == 1) {
                        themeLabel1View.setVisibility(View.VISIBLE);
                        themeLabel1View.setText(themes[0]);
                        themeLabel1View.setOnClickListener(v -> {
                            onSingleLabelClick(themes, v);
                        });
                    }
                } else {
                    themeLabel1View.setVisibility(View.INVISIBLE);

                }
            }


            // The transparent placeholder and error drawables clear the previous episode's cover
            // on a recycled row while the new one loads, or if it fails.
            Glide.with(context)
                    .load(collection.getImg_url())
                    .placeholder(android.R.color.transparent)
                    .error(android.R.color.transparent)
                    .into(thumbnailView);

            currentCollectionView.setText(context.getResources().getString(R.string.text_home_detail_ji_ep) + collection.getCollection_order());

            // With a cached number above 1, the title gets a separator, the number and a suffix
            // appended; at 1 or less, only the resource text is used.
            if (AppUtils.INSTANCE.getCachedNumber() > 1) {
                adLookTitleView.setText(context.getResources().getString(R.string.text_home_detail_lock_ad_look) +
                        StringDecoder.d(19913) + AppUtils.INSTANCE.getCachedNumber() + StringDecoder.d(73467));

            } else {
                adLookTitleView.setText(context.getResources().getString(R.string.text_home_detail_lock_ad_look));

            }


            // The locked branch styles the overlay and count but does not make lockLayout visible;
            // bindLockState or the lock payload does that. Unlocked rows hide both the lock
            // overlay and the ad prompt.
            if (collection.is_locked() == 1) {
                if (AppUtils.INSTANCE.isModeNotTwo()) {
                    goldTopButton.setVisibility(View.VISIBLE);
                    goldBottomButton.setVisibility(View.GONE);
                    adLockLayout.setBackground(context.getDrawable(R.drawable.bg_home_detail_look_ad_unlock));


                } else {
                    goldTopButton.setVisibility(View.GONE);
                    goldBottomButton.setVisibility(View.VISIBLE);
                    adLockLayout.setBackground(context.getDrawable(R.drawable.bg_home_detail_look_unlock));


                }


                // A stored limit of 100 or more hides the count, matching the early returns in
                // bindLockState and bindAdLookState.
                if (SPUtils.getInstance().getInt(StringDecoder.d(1566)) >= 100) {
                    adLookNumView.setVisibility(View.GONE);
                } else {
                    adLookNumView.setVisibility(View.VISIBLE);
                    adLookNumView.setText(context.getResources().getString(R.string.text_home_today_look_ad_text) +
                            AppUtils.INSTANCE.getRemainingCount() + StringDecoder.d(1152) + SPUtils.getInstance().getInt(StringDecoder.d(1566))+ StringDecoder.d(19914));

                }


            } else {
                lockLayout.setVisibility(View.GONE);
                adPromptLayout.setVisibility(View.GONE);
            }


            if (SPUtils.getInstance().getInt(StringDecoder.d(1472)) == 0) {
                downloadLayout.setVisibility(View.GONE);
            } else {
                downloadLayout.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Runs once from the constructor. These handlers read collection and position at tap time,
         * so they follow each bind without being set again. Only one of speedTopLayout and
         * speedTopView gets a listener, and the layout wins when both exist.
         */
        private void bindListeners() {
            likeIcon.setOnClickListener(v -> onLikeButtonClick(v));
            collectIcon.setOnClickListener(v -> onCollectIconClick(v));
            shareLayout.setOnClickListener(v -> onShareButtonClick(v));
            titleView.setOnClickListener(v -> onTitleClick(v));
            blurbView.setOnClickListener(v -> onBlurbClick(v));
            hejiLayout.setOnClickListener(v -> onHejiClick(v));
            playPauseView.setOnClickListener(v -> onPlayPauseButtonClick(v));
            goldTopButton.setOnClickListener(v -> onGoldTopClick(v));
            goldBottomButton.setOnClickListener(v -> onGoldBottomClick(v));
            adLockLayout.setOnClickListener(v -> onAdLockLayoutClick(v));
            inviteLayout.setOnClickListener(v -> onInviteLayoutClick(v));
            downloadLayout.setOnClickListener(v -> onDownloadLayoutClick(v));
            if (joinVipView != null) {
                joinVipView.setOnClickListener(v -> onJoinVipClick(v));
            }
            if (moreTopView != null) {
                moreTopView.setOnClickListener(v -> onMoreTopClick(v));
            }
            if (speedTopLayout != null) {
                speedTopLayout.setOnClickListener(v -> onSpeedTopClick(v));
            } else if (speedTopView != null) {
                speedTopView.setOnClickListener(v -> onSpeedTextClick(v));
            }
        }

        /**
         * Each on...Click handler below first passes the view to StatsUtil.trackViewClick, then
         * forwards to a dispatch method or callback.
         */
        public final void onLikeButtonClick(View view) {
            StatsUtil.trackViewClick(view);
            dispatchLikeClick();
        }

        public final void onCollectIconClick(View view) {
            StatsUtil.trackViewClick(view);
            dispatchCollectClick();
        }

        public final void onShareButtonClick(View view) {
            StatsUtil.trackViewClick(view);
            dispatchShareClick();
        }

        /**
         * Title and blurb taps both end in onItemClick.
         */
        public final void onTitleClick(View view) {
            StatsUtil.trackViewClick(view);
            dispatchItemClick();
        }

        public final void onBlurbClick(View view) {
            StatsUtil.trackViewClick(view);
            dispatchItemClick();
        }

        /**
         * The episode bar leads to onDetailClick, not onItemClick.
         */
        public final void onHejiClick(View view) {
            StatsUtil.trackViewClick(view);
            dispatchDetailClick();
        }

        public final void onPlayPauseButtonClick(View view) {
            StatsUtil.trackViewClick(view);
            dispatchPlayPauseClick();
        }

        /**
         * Both gold buttons lead to the same onLockClick, whichever one bind made visible.
         */
        public final void onGoldTopClick(View view) {
            StatsUtil.trackViewClick(view);
            dispatchLockClick();
        }

        public final void onGoldBottomClick(View view) {
            StatsUtil.trackViewClick(view);
            dispatchLockClick();
        }

        public final void onAdLockLayoutClick(View view) {
            StatsUtil.trackViewClick(view);
            dispatchAdLockClick();
        }

        /**
         * The invite row starts InviteActivity directly with the adapter context and does not go
         * through clickListener.
         */
        public final void onInviteLayoutClick(View view) {
            StatsUtil.trackViewClick(view);
            InviteActivity.Companion.start3(context);
        }

        public final void onDownloadLayoutClick(View view) {
            StatsUtil.trackViewClick(view);
            dispatchDownloadClick();
        }

        public final void onJoinVipClick(View view) {
            StatsUtil.trackViewClick(view);
            dispatchJoinVip();
        }

        /**
         * The top-right more icon reports onInviteClick, not a separate event.
         */
        public final void onMoreTopClick(View view) {
            StatsUtil.trackViewClick(view);
            dispatchInviteClick();
        }

        public final void onSpeedTopClick(View view) {
            StatsUtil.trackViewClick(view);
            dispatchSpeedTopClick();
        }

        /**
         * Fallback used only when speedTopLayout is absent; it raises the same speed event.
         */
        public final void onSpeedTextClick(View view) {
            StatsUtil.trackViewClick(view);
            dispatchSpeedTopClick();
        }

        /**
         * Hands the listener this row's icon and count views together with the stored collection
         * and position.
         */
        public final void dispatchLikeClick() {
            if (clickListener != null) {
                clickListener.onLikeClick(collection, position, likeIcon, likeCountView);
            }
        }

        public final void dispatchCollectClick() {
            if (clickListener != null) {
                clickListener.onCollectClick(collection, position, collectIcon, collectCountView);
            }
        }

        public final void dispatchShareClick() {
            if (clickListener != null) {
                clickListener.onShareClick(collection, position);
            }
        }

        public final void dispatchItemClick() {
            if (clickListener != null) {
                clickListener.onItemClick(collection, position);
            }
        }

        public final void dispatchDetailClick() {
            if (clickListener != null) {
                clickListener.onDetailClick(collection, position);
            }
        }

        /**
         * Passes only the stored position and the icon, without the episode.
         */
        public final void dispatchPlayPauseClick() {
            if (clickListener != null) {
                clickListener.onPlayPauseClick(position, playPauseView);
            }
        }

        public final void dispatchLockClick() {
            if (clickListener != null) {
                clickListener.onLockClick(collection, position, lockLayout);
            }
        }

        /**
         * Gives the listener lockLayout and adLookNumView, the views that bindLockState and
         * bindAdLookState restyle.
         */
        public final void dispatchAdLockClick() {
            if (clickListener != null) {
                clickListener.onAdLockClick(collection, position, lockLayout, adLookNumView);
            }
        }

        public final void dispatchDownloadClick() {
            if (clickListener != null) {
                clickListener.onDownloadClick(collection, position);
            }
        }

        public final void dispatchJoinVip() {
            if (clickListener != null) {
                clickListener.onJoinVip();
            }
        }

        public final void dispatchInviteClick() {
            if (clickListener != null) {
                clickListener.onInviteClick(collection, position);
            }
        }

        public final void dispatchSpeedTopClick() {
            if (clickListener != null) {
                clickListener.onSpeedTopClick(collection, position, speedTopView);
            }
        }

        /**
         * themes is the array captured at bind time. bind attaches each of these handlers only
         * when its index exists, so themes[2] is reached only for three or more parts.
         */
        public final void onTriLabelFirstClick(String[] themes, View view) {
            StatsUtil.trackViewClick(view);
            dispatchThemeText(themes[0]);
        }
        public final void onTriLabelSecondClick(String[] themes, View view) {
            StatsUtil.trackViewClick(view);
            dispatchThemeText(themes[1]);
        }
        public final void onTriLabelThirdClick(String[] themes, View view) {
            StatsUtil.trackViewClick(view);
            dispatchThemeText(themes[2]);
        }
        public final void onDualLabelFirstClick(String[] themes, View view) {
            StatsUtil.trackViewClick(view);
            dispatchThemeText(themes[0]);
        }
        public final void onDualLabelSecondClick(String[] themes, View view) {
            StatsUtil.trackViewClick(view);
            dispatchThemeText(themes[1]);
        }
        public final void onSingleLabelClick(String[] themes, View view) {
            StatsUtil.trackViewClick(view);
            dispatchThemeText(themes[0]);
        }
        /**
         * Uses the position passed from the lambda, which was read at tap time, rather than the
         * stored field.
         */
        public final void onSpeedClick(int position, View view) {
            StatsUtil.trackViewClick(view);
            if (callbacks != null) {
                callbacks.onSpeedClick(position);
            }
        }
        public final void onPlayerPlayPauseClick(int position, View view) {
            StatsUtil.trackViewClick(view);
            if (callbacks != null) {
                callbacks.onPlayPauseRequested(position, playPauseView);
            }
        }
        /**
         * Returns true even when callbacks is null, so the long press is consumed either way.
         */
        public final boolean onSpeedLayoutLongClick(int position, View view) {
            if (callbacks != null) {
                callbacks.onPlayerLongClick(position, speedLayout);
            }
            return true;
        }
        /**
         * Forwards every touch event, including moves and releases, together with speedLayout.
         */
        public final boolean onPlayerTouch(int position, View view, MotionEvent event) {
            if (callbacks != null) {
                callbacks.onPlayerTouch(position, event, speedLayout);
            }
            return false;
        }
        /**
         * The error view is hidden only when callbacks exist to retry with; otherwise the tap is
         * only tracked.
         */
        public final void onRetryClick(int position, View view) {
            StatsUtil.trackViewClick(view);
            if (callbacks != null) {
                errorLayout.setVisibility(View.GONE);
                callbacks.onRetry(position);
            }
        }

        /**
         * Final step for all theme labels. The listener receives the label's text, not its index.
         */
        public final void dispatchThemeText(String themeText) {
            if (clickListener != null) {
                clickListener.onThemeClick(themeText);
            }
        }

        /**
         * Gives the anonymous seek bar listener an explicit reference to the enclosing adapter.
         */
        final SinglePlayerCacheDetailAdapter getOuterAdapter() {
            return SinglePlayerCacheDetailAdapter.this;
        }


    }

    /**
     * Row control events. Each method gets the holder's stored collection and position, and some
     * also get the row views they concern.
     */
    public interface OnVideoDetailClickListener {
        void onLikeClick(VodCollectionBean collection, int position, @NonNull ImageView collect, TextView likeCount);

        void onCollectClick(VodCollectionBean collection, int position, @NonNull ImageView collect, TextView collectCount);

        void onShareClick(VodCollectionBean collection, int position);

        void onItemClick(VodCollectionBean collection, int position);

        void onPlayPauseClick(int position, @NonNull ImageView playPauseView);

        void onLockClick(VodCollectionBean collection, int position, LinearLayout lockLayout);

        void onAdLockClick(VodCollectionBean collection, int position, LinearLayout lockLayout, TextView textView);

        void onDownloadClick(VodCollectionBean collection, int position);

        void onJoinVip();

        void onInviteClick(VodCollectionBean collection, int position);

        void onSpeedTopClick(VodCollectionBean collection, int position, TextView speedTopView);

        void onThemeClick(String themeText);

        void onDetailClick(VodCollectionBean collection, int position);
    }

    /**
     * Player and playback events raised from row gestures and seeking. Some methods are queries
     * the owner answers, such as isAutoPlayEnabled, getCountdownSeconds and formatTime.
     */
    public interface DetailAdapterCallbacks {
        void onSpeedClick(int position);

        void onPlayPauseRequested(int position, ImageView icon);

        boolean isAutoPlayEnabled();

        void onEpisodeChanged();

        int getCountdownSeconds();

        void onRetry(int position);

        void onPlayerLongClick(int position, RelativeLayout overlayView);

        void onPlayerTouch(int position, MotionEvent event, RelativeLayout longPressView);

        void onSeekStarted();

        void onSeekCompleted(int position, long positionMs);

        String formatTime(long time);

        void onTagSelected(String tag);

        void onPlayerReady(SinglePlayerCacheDetailAdapter.VideoViewHolder holder, int position, ExoPlayer player);
    }


    /**
     * Sets the series without notifying, so visible rows show the new detail only after they
     * rebind or receive the detail payload.
     */
    public void setDetailItem(VodItemBean detailItem) {
        this.detailItem = detailItem;
    }

    /**
     * Shows the episodes of detailItem and keeps the position and progress that bind restores.
     */
    public void setupData(List<VodCollectionBean> collections, VodItemBean detailItem, int position, long progress) {
        this.collections = collections;
        this.detailItem = detailItem;
        this.currentPosition = position;
        this.playbackProgress = progress;
        // notifyDataSetChanged rebinds every visible row, which lets bind apply the new
        // currentPosition and playbackProgress to the covers.
        notifyDataSetChanged();
    }

    /**
     * Acts only when the observable holds true. The icon then follows vodData.is_collect, so a
     * true flag with is_collect 0 still shows the plain icon. A null holder returns without a
     * change.
     */
    public void updateCollectState(ObservableField<Boolean> collect, VodItemBean vodData, VideoViewHolder holder) {
        if (collect.get()) {
            if (holder == null) {
                return;
            }
            if (vodData.is_collect() == 1) {
                holder.collectIcon.setImageResource(R.drawable.ic_home_collect_selector);

            } else {
                holder.collectIcon.setImageResource(R.drawable.ic_home_collect);
            }
            holder.collectCountView.setText(FunUtil.INSTANCE.formatCount(vodData.getCollect_count()));

        }

    }

    /**
     * Rows bound earlier use the new listener at once, because the dispatch methods read the field
     * at tap time.
     */
    public void setClickListener(OnVideoDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Same effect as setupData: installs the list reference, detail, restore position and
     * progress, then rebinds every row. Later insert, append and prepend calls mutate this new
     * list.
     */
    public void setData(List<VodCollectionBean> collections, VodItemBean detailItem, int currentPosition, long playbackProgress) {
        this.collections = collections;

        this.detailItem = detailItem;
        this.currentPosition = currentPosition;
        this.playbackProgress = playbackProgress;

        notifyDataSetChanged();
    }

    /**
     * Empty payloads fall back to the full bind. Otherwise each payload is compared by equals with
     * three fixed strings. A match triggers the detail refresh, an unconditional lock hide, or a
     * lock toggle from the item's is_locked. A payload matching none is ignored, and several
     * payloads in one list apply in order.
     */
    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position, @NonNull List<Object> payloads) {
        MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(73471) + position + StringDecoder.d(73472) + payloads.toString());
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object payload : payloads) {

                if (payload.equals(StringDecoder.d(1568))) {
                    MLog.log(Log.DEBUG, StringDecoder.d(1369),  StringDecoder.d(73473));
                    //详情
                    bindDetail(holder);
                }
                // Hides the overlay without checking is_locked.
                if (payload.equals(StringDecoder.d(1560))) {
                    MLog.log(Log.DEBUG, StringDecoder.d(1369),  StringDecoder.d(73473));
                    holder.lockLayout.setVisibility(View.GONE);
                }
                if (payload.equals(StringDecoder.d(1468))) {
                    MLog.log(Log.DEBUG, StringDecoder.d(1369), StringDecoder.d(73474));
                    // Reads the list at the bound position: is_locked 1 shows the overlay and any
                    // other value hides it.
                    if (collections.get(position).is_locked() == 1) {
                        holder.lockLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.lockLayout.setVisibility(View.GONE);
                    }

                }


            }
        }
    }


}
